package com.ixrelin.multiartplatform.live.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The figures of a finished live lesson: its length, viewers (paying and trial), money earned and
 * the teacher. Parcelable, as it is passed to the live-over screens under "liveEndEntity".
 */
@Parcelize
class LiveEndBean(
    var time: String? = "",
    var users: String? = "",
    var freeusers: String? = "",
    var money: String? = "",
    var leftMoney: String? = "",
    var teacherName: String? = ""
) : Parcelable
