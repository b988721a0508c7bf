/*
 * Holds a RelationPartnerInfoBean list plus four counts and totals, each kept as nullable text.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerRelationPartnerInfoBean {
    var list: MutableList<RelationPartnerInfoBean> = ArrayList()
    var potential_num: String? = ""
    var potential_money: String? = ""
    var direct_num: String? = ""
    var total_money: String? = ""
}
