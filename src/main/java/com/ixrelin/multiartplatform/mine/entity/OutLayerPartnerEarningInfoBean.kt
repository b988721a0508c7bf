/*
 * Pairs a mutable PartnerEarningInfoBean list with count and money kept as text.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerPartnerEarningInfoBean {
    var list: MutableList<PartnerEarningInfoBean> = ArrayList()
    var count: String? = ""
    var money: String? = ""
}
