package com.ixrelin.multiartplatform.live.entity

/**
 * A day that has lessons, "yyyy-MM-dd", marked on the timetable calendar.
 */
class TeacherClassTableBean {
    /**
     * Zero-padded yyyy-MM-dd text sorts in date order.
     */
    var date: String? = ""
}
