package com.ixrelin.multiartplatform.wisdom.entity

/**
 * An entry of the recommended short-video feed. type "0" picture-text, "1" video, "2" product,
 * "3" case; relate_id is the id of the item it links to. count (plays) is kept as text.
 */
class VideoCaseInfoBean {
    var id: String? = ""
    var name: String? = ""
    var cover: String? = ""
    var video_url: String? = ""
    var type: String? = ""
    /**
     * Which kind of item this id belongs to depends on type, so the two are read together.
     */
    var relate_id: String? = ""
    var is_collect: String? = ""
    var count: String? = ""
}
