package com.ixrelin.multiartplatform.home.entity

/**
 * 班级活动
 * content is HTML shown in a WebView.
 */
class ClassActiveInfoBean(
    var name: String? = "",
    var title: String? = "",
    var cover: String? = "",
    var content: String? = "",
    var add_time: String? = "",
    var create_time: String? = ""
)
