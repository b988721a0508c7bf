package com.ixrelin.multiartplatform.live.entity

/**
 * One earning of an MCN partner. incomeType tells the kind (course bought, live ended, team
 * turnover, recommendation); days is the booking state shown as is.
 */
class McnPartnerEarningInfoBean {
    var incomeType: String? = ""
    var userName: String? = ""
    var realName: String? = ""
    var teamName: String? = ""
    var avatar: String? = ""
    var money: String? = ""
    /**
     * Each earning carries two times, addtime and createTime, both kept as sent.
     */
    var addtime: String? = ""
    var createTime: String? = ""
    var days: String? = ""
}
