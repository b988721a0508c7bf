package com.ixrelin.v6.home.entity

/**
 * A hot video post on the V6 home page. image holds comma-separated picture urls, the first one is
 * the cover; play_count is kept as text.
 */
class VideoCaseInfoV6Bean {
    var title: String? = ""
    var url: String? = ""
    var image: String? = ""
    var avatar: String? = ""
    var nick_name: String? = ""
    var play_count: String? = ""
}
