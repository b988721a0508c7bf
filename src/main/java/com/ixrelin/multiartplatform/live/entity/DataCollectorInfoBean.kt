package com.ixrelin.multiartplatform.live.entity

/**
 * A user someone has promoted: name and avatar.
 */
class DataCollectorInfoBean {
    /**
     * Field names double as the JSON keys when read by Gson, so renaming one loses its value.
     */
    var nick_name: String? = ""
    var avatar: String? = ""
}
