package com.ixrelin.multiartplatform.home.entity

/**
 * 综合-学校朋友圈（班级动态）
 * is_like "0"/"1"; like is the like count as text; path holds image URLs joined by ','.
 */
class ComprehensiveCircleFriendsInfoBean(
    var id: String? = "",
    var name: String? = "",
    var logo: String? = "",
    var title: String? = "",
    var cover: String? = "",
    var create_time: String? = "",
    var like: String? = "",
    var is_like: String? = "",
    var path: String? = "",
    var video: String? = ""
)
