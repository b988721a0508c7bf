package com.ixrelin.multiartplatform.merchants.entity

/**
 * 顾问团队成员
 */
class ConsultantTeamPersonInfoBean(
    var name: String? = "",
    var nick_name: String? = "",
    var avatar: String? = "",
    var create_time: String? = ""
)
