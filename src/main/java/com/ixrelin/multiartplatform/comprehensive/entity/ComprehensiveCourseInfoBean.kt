package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 综合-课程详情
 * Parcelable: the detail screen hands the whole bean to the order screen under "content".
 * image holds several URLs joined by ','.
 */
@Parcelize
class ComprehensiveCourseInfoBean(
    var id: String? = "",
    var name: String? = "",
    var logo: String? = "",
    var image: String? = "",
    var video: String? = "",
    var price: String? = "",
    var real_price: String? = "",
    var instruction: String? = "",
    var course_count: String? = "",
    var start_time: String? = "",
    var end_time: String? = "",
    var contact_mobile: String? = ""
) : Parcelable
