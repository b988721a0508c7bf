package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 班级信息，passed between class screens under "content"
 */
@Parcelize
class ClassInfoDataBean(
    var id: String? = "",
    var name: String? = "",
    var synthesis_id: String? = ""
) : Parcelable
