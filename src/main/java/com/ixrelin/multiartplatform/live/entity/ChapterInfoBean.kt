package com.ixrelin.multiartplatform.live.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One chapter (lesson) of a live course. state "0" not started, "1" live, "2" leave taken,
 * "3" replay; starttime/endtime are "yyyy-MM-dd HH:mm:ss", date/week/time are for display.
 * Parcelable, as the outline screens pass it on under "chapterInfo".
 */
@Parcelize
class ChapterInfoBean(
    var id: String? = "",
    var courseid: String? = "",
    var courseName: String? = "",
    var zindex: String? = "",
    var title: String? = "",
    var content: String? = "",
    var state: String? = "",
    var date: String? = "",
    var week: String? = "",
    var time: String? = "",
    var starttime: String? = "",
    var endtime: String? = ""
) : Parcelable
