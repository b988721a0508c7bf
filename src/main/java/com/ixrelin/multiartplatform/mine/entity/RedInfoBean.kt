package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 我的红包活动; passed to the details screen under "content"
 */
@Parcelize
class RedInfoBean(
    var id: String? = "",
    var title: String? = "",
    var cover: String? = "",
    var add_time: String? = ""
) : Parcelable
