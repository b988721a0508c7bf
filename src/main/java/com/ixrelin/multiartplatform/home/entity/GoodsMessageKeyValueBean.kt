package com.ixrelin.multiartplatform.home.entity

/**
 * One "label: value" line of a goods detail, built on the client from TradeInfoBean.messageN
 * (label) and GoodsInfoBean.msgN (value).
 */
class GoodsMessageKeyValueBean(
    var key: String? = "",
    var value: String? = ""
)
