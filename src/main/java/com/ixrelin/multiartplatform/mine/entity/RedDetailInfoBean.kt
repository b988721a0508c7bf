package com.ixrelin.multiartplatform.mine.entity

/**
 * 红包领取明细
 */
class RedDetailInfoBean(
    var nick_name: String? = "",
    var avatar: String? = "",
    var money: String? = "",
    var create_time: String? = ""
)
