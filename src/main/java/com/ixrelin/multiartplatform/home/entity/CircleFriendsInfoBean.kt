package com.ixrelin.multiartplatform.home.entity

/**
 * 店铺朋友圈动态
 * is_like "1" = liked; like is the like count as text; path holds image URLs joined by ','.
 */
class CircleFriendsInfoBean(
    var id: String? = "",
    var name: String? = "",
    var logo: String? = "",
    var title: String? = "",
    var create_time: String? = "",
    var like: String? = "",
    var is_like: String? = "",
    var path: String? = "",
    var video_url: String? = "",
    private var is_top: String? = "" //是否置顶 "1" = 置顶
) {
    // is_top is read through is_top(), like the is_* flags of UserInfoBean
    fun is_top(): String? {
        // This returns the raw text, which may be null or empty; only "1" means pinned, so compare
        // against "1".
        return is_top
    }
}
