package com.ixrelin.multiartplatform.home.entity

import com.google.gson.annotations.SerializedName

/**
 * 班级成员；level "2" marks a teacher row
 */
class ClassMemberDataBean(
    var avatar: String? = "",
    @SerializedName(value = "nickname", alternate = ["nick_name"])
    var nickname: String? = "",
    var level: String? = "",
    var share_token: String? = ""
)
