package com.ixrelin.multiartplatform.live.entity

/**
 * A titled paragraph of a teacher's introduction.
 */
class TeacherIntroduceBean(
    var title: String? = "",
    var desc: String? = ""
)
