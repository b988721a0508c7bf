package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 商家抢购商品订单; passed to the detail screen under "content".
 * pay_state "1" = paid; pay_type "1"/"2"/"3" = payment method.
 */
@Parcelize
class MallQiangGouGoodsOrderInfoBean(
    var order_num: String? = "",
    var course_name: String? = "",
    var main_img: String? = "",
    var school_name: String? = "",
    var real_name: String? = "",
    var mobile: String? = "",
    var pay_money: String? = "",
    var school_income: String? = "",
    var pay_state: String? = "",
    var pay_type: String? = "",
    var pay_time: String? = "",
    var create_time: String? = ""
) : Parcelable
