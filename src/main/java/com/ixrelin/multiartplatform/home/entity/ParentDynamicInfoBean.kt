package com.ixrelin.multiartplatform.home.entity

/**
 * 家长圈动态；image holds picture URLs joined by ','
 */
class ParentDynamicInfoBean(
    var title: String? = "",
    var content: String? = "",
    var theme_content: String? = "",
    var notice: String? = "",
    var image: String? = "",
    var video: String? = "",
    var create_time: String? = ""
)
