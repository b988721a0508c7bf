package com.ixrelin.multiartplatform.wisdom.entity

/**
 * A platform news item on the home page; view_count is kept as text.
 */
class PlatNewsInfoBean {
    var title: String? = ""
    var img: String? = ""
    var add_time: String? = ""
    /**
     * Stored as a String, so the value is kept exactly as received.
     */
    var view_count: String? = ""
}
