package com.ixrelin.multiartplatform.live.entity

/**
 * A teacher of the live courses: profile, teaching style and results, and experiences 1-4. isZhibo
 * "1" = live now; it is read both as a property and as isZhibo(), so the property's getter is
 * named getIsZhibo on the JVM.
 */
class TeacherInfoBean {
    var id: String? = ""
    var name: String? = ""
    var surname: String? = ""
    var school: String? = ""
    var gradeName: String? = ""
    var subjectName: String? = ""
    var ageName: String? = ""
    var educationName: String? = ""
    var description: String? = ""
    var style: String? = ""
    var achievement: String? = ""
    var experience1: String? = ""
    var experience2: String? = ""
    var experience3: String? = ""
    var experience4: String? = ""
    /**
     * A property named isZhibo gets a JVM getter isZhibo(), which would clash with the function
     * below. Renaming the getter avoids that.
     */
    @get:JvmName("getIsZhibo")
    var isZhibo: String? = ""

    /** "1" when the teacher is live now. */
    fun isZhibo(): String? = isZhibo
}
