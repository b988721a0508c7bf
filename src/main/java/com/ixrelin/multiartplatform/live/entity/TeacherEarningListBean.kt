package com.ixrelin.multiartplatform.live.entity

/**
 * One earning of a teacher: its kind and time.
 */
class TeacherEarningListBean {
    /**
     * No amount is carried: only the kind and the time of the earning.
     */
    var incomeType: String? = ""
    var addtime: String? = ""
}
