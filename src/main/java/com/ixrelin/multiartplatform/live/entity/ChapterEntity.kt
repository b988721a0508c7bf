package com.ixrelin.multiartplatform.live.entity

/**
 * A chapter being drafted on the add-chapter screen. The list is kept as JSON (Gson) in the draft
 * cache and sent as the "datas" parameter. zindex is the chapter number, date "yyyy-MM-dd", time
 * "HH:mm-HH:mm".
 */
class ChapterEntity {
    /**
     * The only non-null field: it is "" until a number is given.
     */
    var zindex: String = ""
    var title: String? = ""
    var content: String? = ""
    var date: String? = ""
    var time: String? = ""
}
