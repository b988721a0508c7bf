package com.ixrelin.multiartplatform.live.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live course with its teacher and team. Numbers and flags come as text: state "0" not submitted,
 * "1" in review, "2" passed, "3" failed; type "1" = premium; isZhibo "1" = live now; isBuy "1" =
 * bought. isChecked is local selection state. Parcelable, as the course screens pass it on.
 */
@Parcelize
class CourseInfoBean(
    var id: String? = "",
    var name: String? = "",
    var courseImg: String? = "",
    var type: String? = "",
    var state: String? = "",
    var price: String? = "",
    var startTime: String? = "",
    var endTime: String? = "",
    var grade: String? = "",
    var gradeName: String? = "",
    var subject: String? = "",
    var subjectName: String? = "",
    var chapCounts: String? = "",
    var stuCounts: String? = "",
    var leftChapters: String? = "",
    var leftCourseCounts: String? = "",
    var isBuy: String? = "",
    var isZhibo: String? = "",
    var teacherId: String? = "",
    var teacherName: String? = "",
    var teacherGrade: String? = "",
    var teacherSubject: String? = "",
    var teacherSchool: String? = "",
    var teacherAge: String? = "",
    var teacherEducation: String? = "",
    var teamId: String? = "",
    var teamName: String? = "",
    var teamPhone: String? = "",
    var isChecked: Boolean? = false
) : Parcelable
