package com.ixrelin.multiartplatform.mine.entity

/**
 * 合伙人收益; bill_state "0" = 待入账, "1" = 已入账
 */
class PartnerEarningInfoBean(
    var income_name: String? = "",
    var type_name: String? = "",
    var nick_name: String? = "",
    var avatar: String? = "",
    var recommend_name: String? = "",
    var school_name: String? = "",
    var total_money: String? = "",
    var money: String? = "",
    var add_time: String? = "",
    var state_name: String? = "",
    var bill_state: String? = ""
)
