package com.ixrelin.multiartplatform.comprehensive.entity

/**
 * 综合-学校（店铺）信息
 * lat/lon/distance stay Strings as sent; is_collect is "1" when collected; image holds several
 * URLs joined by ','.
 */
class ComprehensiveSchoolInfoBean(
    var id: String? = "",
    var name: String? = "",
    var logo: String? = "",
    var image: String? = "",
    var video: String? = "",
    var tag: String? = "",
    var address: String? = "",
    var distance: String? = "",
    var lat: String? = "",
    var lon: String? = "",
    var business_hours: String? = "",
    var contact_mobile: String? = "",
    var instruction: String? = "",
    var is_collect: String? = ""
)
