package com.ixrelin.multiartplatform.live.entity

/**
 * One earning of a data collector. bill_state "0" = not booked yet, "1" = booked.
 */
class DataCollectorEarningListInfoBean {
    var realName: String? = ""
    var avatar: String? = ""
    var money: String? = ""
    /**
     * Amounts are text, so they compare as strings unless parsed.
     */
    var total_money: String? = ""
    var create_time: String? = ""
    var bill_state: String? = ""
}
