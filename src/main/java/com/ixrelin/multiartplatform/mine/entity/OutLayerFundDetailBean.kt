/*
 * Pairs a mutable FundDetailBean list with count and unread_num kept as text.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerFundDetailBean {
    var data: MutableList<FundDetailBean> = ArrayList()
    var count: String? = ""
    var unread_num: String? = ""
}
