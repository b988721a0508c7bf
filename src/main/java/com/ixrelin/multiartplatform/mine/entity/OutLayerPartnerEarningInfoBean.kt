package com.ixrelin.multiartplatform.mine.entity

/**
 * Earnings list with count and money totals kept as strings.
 */
class OutLayerPartnerEarningInfoBean {
    var list: List<PartnerEarningInfoBean> = ArrayList()
    var count: String? = ""
    var money: String? = ""
}
