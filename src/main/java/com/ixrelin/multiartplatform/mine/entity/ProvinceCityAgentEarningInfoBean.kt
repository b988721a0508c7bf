package com.ixrelin.multiartplatform.mine.entity

/**
 * 省市代理收益
 */
class ProvinceCityAgentEarningInfoBean(
    var income_type: String? = "",
    var nick_name: String? = "",
    var avatar: String? = "",
    var turnover_money: String? = "",
    var money: String? = "",
    var add_time: String? = "",
    private var is_add_account: String? = "" //是否入账 "1" = 已入账, "0" = 待入账
) {
    // is_add_account is read through is_add_account(), like the is_* flags of UserInfoBean
    fun is_add_account(): String? {
        // Returns the raw text; only "1" and "0" carry a meaning, and null or "" match neither.
        return is_add_account
    }
}
