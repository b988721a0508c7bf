package com.ixrelin.multiartplatform.mine.entity

/**
 * 体验课分享收益
 */
class TiYanKeShareEarningListBean(
    var income_name: String? = "",
    var nick_name: String? = "",
    var avatar: String? = "",
    var money: String? = "",
    var create_time: String? = ""
)
