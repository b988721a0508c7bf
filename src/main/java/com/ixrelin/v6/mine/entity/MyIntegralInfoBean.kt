package com.ixrelin.v6.mine.entity

/**
 * The user's points summary: the balances, the rank name and the url of the points rules page.
 */
class MyIntegralInfoBean {
    var remain_point: String? = ""
    var total_point: String? = ""
    var today_point: String? = ""
    var rank_name: String? = ""
    var url: String? = ""
}
