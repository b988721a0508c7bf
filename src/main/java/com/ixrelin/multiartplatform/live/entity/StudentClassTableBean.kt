package com.ixrelin.multiartplatform.live.entity

/**
 * A course in the student's timetable with its chapters of the chosen day.
 */
class StudentClassTableBean {
    var courseName: String? = ""
    /**
     * Starts null, so a course without chapters that day may have null rather than an empty list.
     */
    var chapters: MutableList<ChapterInfoBean>? = null
}
