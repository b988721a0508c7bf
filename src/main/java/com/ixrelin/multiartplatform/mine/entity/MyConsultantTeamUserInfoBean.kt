package com.ixrelin.multiartplatform.mine.entity

/**
 * 顾问团队用户; sex "1" male, "2" female
 */
class MyConsultantTeamUserInfoBean(
    var avatar: String? = "",
    var nick_name: String? = "",
    var sex: String? = "",
    var add_time: String? = ""
)
