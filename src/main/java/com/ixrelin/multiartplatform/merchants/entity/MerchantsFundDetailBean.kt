package com.ixrelin.multiartplatform.merchants.entity

/**
 * 商家线下提现申请记录; state "0" pending, "1"/"3" done, "2" refused
 */
class MerchantsFundDetailBean(
    var withdraw_no: String? = "",
    var money: String? = "",
    var state: String? = "",
    var state_name: String? = "",
    var add_time: String? = ""
)
