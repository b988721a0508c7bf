/*
 * Wraps CourseInfoBean records, starting empty, with count fields kept as nullable strings and a
 * nullable flag.
 */
package com.ixrelin.multiartplatform.live.entity

class OutLayerClassSingleBean {
    //返回的课程信息集合
    var records: MutableList<CourseInfoBean> = mutableListOf()
    var total: String? = ""
    var size: String? = ""
    var current: String? = ""
    var searchCount: Boolean? = false
    var pages: String? = ""
}
