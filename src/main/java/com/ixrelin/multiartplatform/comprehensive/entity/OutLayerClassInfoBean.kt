/*
 * Wraps a sign-in payload of any type with hour totals.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

/**
 * desc   : 综合-我的班级 外层数据
 */

class OutLayerClassInfoBean<T> {

    var sign_list: T? = null
    var hour: String? = ""
    var remain_hour: String? = ""
}
