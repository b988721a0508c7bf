/*
 * Pairs a mutable ProvinceCityAgentEarningInfoBean list with count and money kept as text.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerProvinceCityAgentEarningInfoBean {
    var list: MutableList<ProvinceCityAgentEarningInfoBean> = ArrayList()
    var count: String? = ""
    var money: String? = ""
}
