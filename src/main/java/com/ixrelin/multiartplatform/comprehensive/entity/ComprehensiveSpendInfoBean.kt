package com.ixrelin.multiartplatform.comprehensive.entity

/**
 * 综合-支出明细
 */
class ComprehensiveSpendInfoBean(
    var name: String? = "",
    var category_name: String? = "",
    var create_time: String? = "",
    var remark: String? = "",
    var money: String? = "",
    var img: String? = ""
)
