package com.ixrelin.multiartplatform.home.entity

/**
 * 首页头条：头像 img 和文字 content
 */
class HeadLineInfoBean(
    var img: String? = "",
    var content: String? = ""
)
