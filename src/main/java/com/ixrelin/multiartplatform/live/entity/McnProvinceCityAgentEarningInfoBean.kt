package com.ixrelin.multiartplatform.live.entity

/**
 * One earning of a province or city agent. type "4" city, "6" province commission; it comes from
 * fromName, or from the sub-agent fromChildName when fromChildUid &gt; 0. isAddAccount "1" = booked.
 */
class McnProvinceCityAgentEarningInfoBean {
    var type: String? = ""
    var money: String? = ""
    var turnoverMoney: String? = ""
    var addtime: String? = ""
    var days: String? = ""
    var isAddAccount: String? = ""
    var fromName: String? = ""
    var fromAvatar: String? = ""
    /**
     * Text, so the > 0 test needs it parsed. For example, "0" points to fromName and "12" to
     * fromChildName.
     */
    var fromChildUid: String? = ""
    var fromChildName: String? = ""
    var fromChildAvatar: String? = ""
}
