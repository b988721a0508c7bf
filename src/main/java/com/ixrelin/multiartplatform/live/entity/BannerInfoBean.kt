package com.ixrelin.multiartplatform.live.entity

/**
 * A home banner: its picture, the id of what it stands for, and the link it opens with its title
 * (read by MessageJumpActivityUtils).
 */
class BannerInfoBean {
    /**
     * id names the item the banner stands for. url is the link it opens.
     */
    var id: String? = ""
    var img: String? = ""
    var url: String? = ""
    var title: String? = ""
}
