package com.ixrelin.multiartplatform.home.entity

/**
 * 店铺团队风采（教师）；not the live module's TeamInfoBean
 */
class TeamInfoBean(
    var teacher_name: String? = "",
    var teacher_avatar: String? = "",
    var role: String? = "",
    var description: String? = ""
)
