package com.ixrelin.multiartplatform.wisdom.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A short-video scheme (a shop's success story): the store's data, the video and pictures (img is
 * comma-separated), whether it is paid (is_charge "1", fee) and, in the order lists, the order
 * made for it. content and store_introduction are html. Parcelable, as it is passed on under
 * "content".
 */
@Parcelize
class SchemeBean(
    var id: String? = "",
    var name: String? = "",
    var scheme_name: String? = "",
    var cover: String? = "",
    var img: String? = "",
    var video_url: String? = "",
    var content: String? = "",
    var store_introduction: String? = "",
    var store_entry_time: String? = "",
    var store_sales: String? = "",
    var conversion_num: String? = "",
    var is_charge: String? = "",
    var is_collect: String? = "",
    var fee: String? = "",
    var price: String? = "",
    var pay_price: String? = "",
    var order_no: String? = "",
    var pay_sn: String? = "",
    var pay_type: String? = "",
    var create_time: String? = ""
) : Parcelable
