/*
 * Wraps TeacherMessageInfoBean records, empty by default, together with total, size, current and
 * pages strings and a searchCount flag.
 */
package com.ixrelin.multiartplatform.live.entity

/**
 * 教师个人信息外层实体类
 */
class OutLayerTeacherSubMessageBean {
    var records: MutableList<TeacherMessageInfoBean> = mutableListOf()
    var total: String? = ""
    var size: String? = ""
    var current: String? = ""
    var searchCount: Boolean? = false
    var pages: String? = ""
}
