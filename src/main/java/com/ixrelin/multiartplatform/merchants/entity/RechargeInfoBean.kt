package com.ixrelin.multiartplatform.merchants.entity

/**
 * 活动充值记录
 */
class RechargeInfoBean(
    var money: String? = "",
    var service_money: String? = "",
    var pay_time: String? = ""
)
