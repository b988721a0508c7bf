package com.ixrelin.multiartplatform.live.entity

/**
 * A data collector's earning summary: incomes as text, partners promoted and buyers brought.
 */
class DataCollectorEarningInfoBean {
    /**
     * All figures are text, so they must be parsed before any sum or comparison.
     */
    var totalIncome: String? = ""
    var yesterdayIncome: String? = ""
    var todayIncome: String? = ""
    var partners: String? = ""
    var buyers: String? = ""
}
