package com.ixrelin.multiartplatform.wisdom.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offline marketing course: its details and teacher, and, in the order lists, the order made
 * for it (order_no, pay_price, pay_type "1" = WeChat, pay_sn). desc and enterprise_display are
 * html. Parcelable, as the order list and the buy screens pass it on under "content".
 */
@Parcelize
class MarketingCourseInfoBean(
    var id: String? = "",
    var title: String? = "",
    var img: String? = "",
    var price: String? = "",
    var fee: String? = "",
    var start_time: String? = "",
    var address: String? = "",
    var mobile: String? = "",
    var buy_count: String? = "",
    var desc: String? = "",
    var enterprise_display: String? = "",
    var is_collect: String? = "",
    var teacher_img: String? = "",
    var teacher_name: String? = "",
    var teacher_level: String? = "",
    var teacher_introduction: String? = "",
    var order_no: String? = "",
    var pay_price: String? = "",
    var pay_type: String? = "",
    var pay_sn: String? = "",
    var create_time: String? = ""
) : Parcelable
