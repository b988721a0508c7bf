package com.ixrelin.multiartplatform.xmchat.entity

/**
 * One entry of a chat room's visitor list: who, and when they came in (type "1") or left
 * (type "2").
 */
class ChatUserInfoBean {
    var nick_name: String? = ""
    var avatar: String? = ""
    var create_time: String? = ""
    /**
     * Compared as text: "1" came in, "2" left. Each field is nullable because the JSON may hold
     * null.
     */
    var type: String? = ""
}
