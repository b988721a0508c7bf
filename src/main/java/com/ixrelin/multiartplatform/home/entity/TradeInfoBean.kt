package com.ixrelin.multiartplatform.home.entity

/**
 * 行业信息：message1..8 are the labels of the goods detail lines (values are GoodsInfoBean.msg1..8)
 */
class TradeInfoBean(
    var message1: String? = "",
    var message2: String? = "",
    var message3: String? = "",
    var message4: String? = "",
    var message5: String? = "",
    var message6: String? = "",
    var message7: String? = "",
    var message8: String? = "",
    var showMsg1: String? = ""
)
