package com.ixrelin.multiartplatform.mine.entity

/**
 * 省市代理信息; level_name e.g. "省代"
 */
class ProvinceCityAgentInfoBean(
    var real_name: String? = "",
    var level_name: String? = "",
    var total_money: String? = "",
    var today_money: String? = ""
)
