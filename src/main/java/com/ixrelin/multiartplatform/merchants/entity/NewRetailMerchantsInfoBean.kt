package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新零售商家信息; passed to the pay-code screen under "content"
 */
@Parcelize
class NewRetailMerchantsInfoBean(
    var new_shop_id: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var withdraw_money: String? = "",
    var turnover_money: String? = "",
    var total_money: String? = "",
    var order_num: String? = "",
    var total_num: String? = "",
    var recharge_num: String? = "",
    var recharge_money: String? = ""
) : Parcelable
