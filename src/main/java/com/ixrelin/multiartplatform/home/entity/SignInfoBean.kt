package com.ixrelin.multiartplatform.home.entity

/**
 * 打卡记录 / 打卡日期
 * date is yyyy-MM-dd, day is MM-dd; is_clock "1" = clocked in that day. isSelect is the
 * client-side selection of the date strip.
 */
class SignInfoBean(
    var avatar: String? = "",
    var nick_name: String? = "",
    var money: String? = "",
    var date: String? = "",
    var day: String? = "",
    var is_clock: String? = "",
    var isSelect: Boolean? = false
)
