package com.ixrelin.multiartplatform.wisdom.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A marketing case: type "1" is a video case (video_url), otherwise an article whose html is desc.
 * count is the view count as text. Parcelable, as the case list hands it to the video screen.
 */
@Parcelize
class CaseInfoBean(
    var id: String? = "",
    var name: String? = "",
    var cover: String? = "",
    var type: String? = "",
    var video_url: String? = "",
    var desc: String? = "",
    var count: String? = "",
    var create_time: String? = ""
) : Parcelable
