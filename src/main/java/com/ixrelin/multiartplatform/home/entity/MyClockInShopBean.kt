package com.ixrelin.multiartplatform.home.entity

/**
 * 我的打卡店铺（课程）
 * money is text: > 0 reward got, 0, -1 not clocked in, -3/-4 special states explained by
 * button_tip. type "1"/"3" and trade_id pick the clock-in screen.
 */
class MyClockInShopBean(
    var school_id: String? = "",
    var name: String? = "",
    var logo: String? = "",
    var money: String? = "",
    var type: String? = "",
    var trade_id: String? = "",
    var button_tip: String? = ""
)
