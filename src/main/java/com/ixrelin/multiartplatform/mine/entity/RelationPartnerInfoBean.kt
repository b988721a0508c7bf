package com.ixrelin.multiartplatform.mine.entity

/**
 * 合伙人管理：关联用户 / 合伙人; sex "1" male, "2" female
 */
class RelationPartnerInfoBean(
    var avatar: String? = "",
    var nick_name: String? = "",
    var real_name: String? = "",
    var role_name: String? = "",
    var recommend_num: String? = "",
    var sex: String? = "",
    var add_time: String? = ""
)
