package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 平台红包活动
 * Parcelable: passed to the share and receive screens. Flags are "1"/"0" text; countdown is in
 * seconds; local_x/local_y/max_distance/distance stay Strings as sent.
 */
@Parcelize
class PlatRedPacketNewsInfoBean(
    var id: String? = "",
    var title: String? = "",
    var share_title: String? = "",
    var content: String? = "",
    var introduction: String? = "",
    var cover: String? = "",
    var video: String? = "",
    var end_time: String? = "",
    var countdown: String? = "",
    var remain_count: String? = "",
    var distance: String? = "",
    var max_distance: String? = "",
    var address: String? = "",
    var local_x: String? = "",
    var local_y: String? = "",
    var shop_id: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var is_follow: String? = "",
    var is_receive: String? = ""
) : Parcelable {
    // 关注成功后本地更新关注状态. The property setter of is_follow already has the JVM name
    // set_follow, so this one gets another.
    @JvmName("updateFollow")
    fun set_follow(is_follow: String?) {
        // This changes only this object's field. Java callers reach it as updateFollow, and Kotlin
        // callers as set_follow.
        this.is_follow = is_follow
    }
}
