package com.ixrelin.multiartplatform.live.entity

/**
 * A subject of a grade: its id and name (a tab title).
 */
class SubjectCategoryBean {
    /**
     * subject holds the id as text. subjectName is the tab's title.
     */
    var subject: String? = ""
    var subjectName: String? = ""
}
