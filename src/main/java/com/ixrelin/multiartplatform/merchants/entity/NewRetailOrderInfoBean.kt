package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新零售订单; passed to the detail screen under "content".
 * state "1" paid, "2"/"3" refund states; is_refund "1" = can be refunded.
 */
@Parcelize
class NewRetailOrderInfoBean(
    var id: String? = "",
    var order_no: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var money: String? = "",
    var pay_type: String? = "",
    var pay_time: String? = "",
    var state: String? = "",
    var is_refund: String? = ""
) : Parcelable
