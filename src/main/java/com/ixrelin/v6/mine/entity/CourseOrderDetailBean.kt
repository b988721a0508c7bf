package com.ixrelin.v6.mine.entity

/**
 * One paid course order of the user. rebate_state is a number in text, "0" to "4".
 */
class CourseOrderDetailBean {
    var course_name: String? = ""
    var create_time: String? = ""
    var order_money: String? = ""
    var student_name: String? = ""
    var class_name: String? = ""
    var teacher_name: String? = ""
    var hour: String? = ""
    var rebate_state: String? = ""
    var logo: String? = ""
}
