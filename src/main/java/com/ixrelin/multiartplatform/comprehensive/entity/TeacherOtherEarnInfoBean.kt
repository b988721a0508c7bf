package com.ixrelin.multiartplatform.comprehensive.entity

/**
 * 综合-教师其他收益（其他补助）
 */
class TeacherOtherEarnInfoBean(
    var name: String? = "",
    var create_time: String? = "",
    var money: String? = "",
    var remark: String? = "",
    var img: String? = ""
)
