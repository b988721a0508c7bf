package com.ixrelin.multiartplatform.merchants.entity

/**
 * 抽奖奖项设置：金额 money 和数量 count. Both default to "" (an unset slot), cached as JSON
 * between visits.
 */
class ChouJiangInfoBean(
    var money: String? = "",
    var count: String? = ""
)
