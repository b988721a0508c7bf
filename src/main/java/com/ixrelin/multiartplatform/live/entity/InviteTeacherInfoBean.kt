package com.ixrelin.multiartplatform.live.entity

/**
 * The page a partner shares to invite a teacher.
 */
class InviteTeacherInfoBean {
    /**
     * Starts as "", so a missing link reads as empty.
     */
    var shareUrl: String? = ""
}
