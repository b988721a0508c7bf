package com.ixrelin.multiartplatform.live.entity

/**
 * A page of an MCN partner's recommended users, with their count and the total (expected)
 * recommendation income.
 */
class OutLayerMcnPartnerInfoBean {
    /**
     * Starts null rather than empty, unlike OutLayerTeamInfoBean, so callers check it before
     * iterating.
     */
    var datas: MutableList<McnRelationPartnerInfoBean>? = null
    var total: String? = ""
    var totalMoney: String? = ""
}
