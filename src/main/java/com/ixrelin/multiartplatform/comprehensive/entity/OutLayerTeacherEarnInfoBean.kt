/*
 * Groups teacher earning totals as strings with two nullable detail lists.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

/**
 * desc   : 综合-老师收益 外层数据
 */

class OutLayerTeacherEarnInfoBean{

    var base_money :String? =""
    var time_income:String?=""
    var other_income:String?=""
    var total_money:String?=""

    var other_data:MutableList<TeacherOtherEarnInfoBean>?=null
    var time_data:List<CourseTimeEarnInfoBean>?=null
}
