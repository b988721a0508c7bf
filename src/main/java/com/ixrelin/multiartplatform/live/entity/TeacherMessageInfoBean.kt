package com.ixrelin.multiartplatform.live.entity

/**
 * A message left in a course's discussion: who wrote what when. isRead "1" = read; isChecked is
 * local selection state.
 */
class TeacherMessageInfoBean {
    var id: String? = ""
    var courseId: String? = ""
    var courseName: String? = ""
    var nickname: String? = ""
    var userPhoto: String? = ""
    var content: String? = ""
    var addtime: String? = ""
    /**
     * Text: compare it with "1", not as a Boolean.
     */
    var isRead: String? = ""
    var isChecked: Boolean? = false
}
