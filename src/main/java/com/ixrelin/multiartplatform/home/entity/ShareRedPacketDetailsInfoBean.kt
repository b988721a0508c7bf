package com.ixrelin.multiartplatform.home.entity

/**
 * 分享红包明细
 */
class ShareRedPacketDetailsInfoBean(
    var title: String? = "",
    var nick_name: String? = "",
    var from_nickname: String? = "",
    var money: String? = "",
    var create_time: String? = ""
)
