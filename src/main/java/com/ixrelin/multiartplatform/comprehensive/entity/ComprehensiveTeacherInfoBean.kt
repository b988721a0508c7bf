package com.ixrelin.multiartplatform.comprehensive.entity

import com.google.gson.annotations.SerializedName

/**
 * 综合-教师信息
 */
class ComprehensiveTeacherInfoBean(
    var id: String? = "",
    var name: String? = "",
    var img: String? = "",
    var instruction: String? = "",
    // "class" can't be a Kotlin name, so the key is also accepted as "class"
    @SerializedName(value = "strClass", alternate = ["class"])
    var strClass: String? = ""
)
