package com.ixrelin.multiartplatform.home.entity

/**
 * 抽奖次数：is_open "1" = 活动开启，num = 剩余次数（数字字符串）
 */
class ChouJiangCountInfoBean(
    var id: String? = "",
    var is_open: String? = "",
    var num: String? = ""
)
