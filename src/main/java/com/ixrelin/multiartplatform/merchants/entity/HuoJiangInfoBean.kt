package com.ixrelin.multiartplatform.merchants.entity

/**
 * 活动获奖（中奖）记录
 */
class HuoJiangInfoBean(
    var nick_name: String? = "",
    var avatar: String? = "",
    var money: String? = "",
    var create_time: String? = ""
)
