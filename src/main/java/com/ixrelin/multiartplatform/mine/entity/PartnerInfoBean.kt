package com.ixrelin.multiartplatform.mine.entity

/**
 * 合伙人信息; high_partner "1" = 高级合伙人, person_code is the invite code
 */
class PartnerInfoBean(
    var real_name: String? = "",
    var person_code: String? = "",
    var total_money: String? = "",
    var wait_money: String? = "",
    var recommend_success_num: String? = "",
    var recommend_fail_num: String? = "",
    var high_partner: String? = ""
)
