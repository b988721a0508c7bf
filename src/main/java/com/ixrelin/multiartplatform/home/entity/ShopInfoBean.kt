/*
 * Describes one shop, with coordinates and flags, as Gson-readable, parcelable strings.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * When serializing, Gson writes only the school_address key. Every parameter has a default, so
 * Kotlin also generates a no-argument constructor, and fields missing from the input keep their
 * defaults.
 */
@Parcelize
class ShopInfoBean(
    var id: String? = "",
    var school_logo: String? = "",
    @SerializedName(value = "school_address", alternate = ["address"])// also read from "address"
    var school_address: String? = "",
    var school_name: String? = "",
    var trade_name: String? = "",
    var lat: String? = "",
    var lon: String? = "",
    var distance: String? = "",
    var video: String? = "",
    var mobile: String? = "",
    var school_photo: String? = "",
    var trade: String? = "",
    var business_hours: String? = "",
    var description: String? = "",
    var is_collect: String? = "",
    var tip1: String? = "",
    var tip2: String? = "",
    var tip3: String? = "",
    var is_live: String? = ""
) : Parcelable
