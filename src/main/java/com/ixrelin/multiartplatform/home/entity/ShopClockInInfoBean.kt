/*
 * Carries a clock-in summary and its order entries between components; every scalar value stays a
 * string.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * order defaults to null rather than an empty list, unlike the string fields.
 */
@Parcelize
class ShopClockInInfoBean(
    var nickname: String ? = "",
    var name:String? = "",
    var avatar: String? = "",
    var order: MutableList<ShopClockInOrderInfoBean>? = null,
    var  total_money: String? = "",
    var day: String? = "",
    var today: String? = "",
    var is_open: String? = "",
    var yesterday: String? = ""
):Parcelable
