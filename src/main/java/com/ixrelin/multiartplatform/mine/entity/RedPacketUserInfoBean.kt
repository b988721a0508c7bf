package com.ixrelin.multiartplatform.mine.entity

/**
 * 红包核销用户
 */
class RedPacketUserInfoBean(
    var nick_name: String? = "",
    var avatar: String? = "",
    var name: String? = "",
    var mobile: String? = "",
    var pay_time: String? = "",
    private var is_use: String? = "" //是否核销 "1" = 已核销
) {
    // is_use is read through is_use(), like the is_* flags of UserInfoBean
    fun is_use(): String? {
        // Raw text; only "1" marks a used packet, and anything else, null included, does not.
        return is_use
    }
}
