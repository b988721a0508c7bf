package com.ixrelin.multiartplatform.live.entity

/**
 * The user a live-room message is about. userType "admin" is the teacher, "user" a student.
 * nickeName is spelled as on the wire.
 */
class SocketUserInfoEntity {
    var uid: String? = ""
    var nickeName: String? = ""
    var photo: String? = ""
    /**
     * Compared as exact text: "Admin" is neither teacher nor student.
     */
    var userType: String? = ""
}
