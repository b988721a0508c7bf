package com.ixrelin.multiartplatform.wisdom.entity

/**
 * An online (live) marketing course. type "0" is a voice chat room, "1" a video live; state "0"
 * not started, "1" live, "2" ended; is_teacher "0" student, "1" teacher, "2" guest; virtru is the
 * shown (virtual) audience count; url is the share page. img holds comma-separated pictures.
 * The is_ flags are read both as properties and as is_x(), so their getters are named getIs_x on
 * the JVM.
 */
class OnlineCourseInfoBean {
    /**
     * Non-null, unlike the other fields, and empty by default.
     */
    var id: String = ""
    var title: String? = ""
    var desc: String? = ""
    var img: String? = ""
    var type: String? = ""
    var state: String? = ""
    var start_time: String? = ""
    var end_time: String? = ""
    var teacher_name: String? = ""
    var teacher_avatar: String? = ""
    /**
     * An is-prefixed property's default JVM getter takes the property's own name, which would
     * clash with the is_teacher() function below. The JvmName on this and the next two getters
     * keeps both.
     */
    @get:JvmName("getIs_teacher")
    var is_teacher: String? = ""
    @get:JvmName("getIs_enter")
    var is_enter: String? = ""
    @get:JvmName("getIs_over")
    var is_over: String? = ""
    var virtru: String? = ""
    var url: String? = ""

    /** The user's role in the course, as is_teacher. */
    fun is_teacher(): String? = is_teacher

    /** "1" when the user has signed up for the course. */
    fun is_enter(): String? = is_enter

    /** "1" when the course is over, "0" while not. */
    fun is_over(): String? = is_over
}
