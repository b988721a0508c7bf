/*
 * Carries one red-packet goods order, with its shop, between Android components through a
 * generated Parcelable. Amounts, times, the is_use flag and check_code stay unparsed strings, each
 * defaulting to empty.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RedPacketGoodsOrderInfoBean(
    var id: String? = "",
    var order_no: String? = "",
    var order_money: String? = "",
    var pay_time: String? = "",
    var expire_time: String? = "",
    var img: String? = "",
    var is_use: String? = "",
    var use_time: String? = "",
    var check_code: String? = "",
    var shop_name: String? ="",
    var shop_img: String? = "",
    var name: String? = ""
):Parcelable
