package com.ixrelin.multiartplatform.merchants.entity

/**
 * 商家中心统计; is_bind_bank "1" = bank card bound
 */
class MyMerchantsCenterInfoBean(
    var turnover_money: String? = "",
    var order_num: String? = "",
    var total_money: String? = "",
    var total_num: String? = "",
    var is_bind_bank: String? = ""
)
