package com.ixrelin.multiartplatform.home.entity

/**
 * 课时统计（按课程分类）
 */
class CourseInfoDataBean(
    var cate_id: String? = "",
    var name: String? = "",
    var total_hour: String? = "",
    var spend_hour: String? = "",
    var remain_sum: String? = "",
    var spend_money: String? = "",
    var remain_money: String? = ""
)
