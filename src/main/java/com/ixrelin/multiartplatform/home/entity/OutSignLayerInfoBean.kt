package com.ixrelin.multiartplatform.home.entity

/**
 * 课程安排-免费契约时间
 */
public class OutSignLayerInfoBean {

    /**
     * The counts are kept as strings, as the server sends them.
     */
    var total: String? = ""// 报名人数
    var remain: String? = ""// 剩余人数
    var data: MutableList<SignInfoBean>? = null// 免费契约时间数据
    var message: MutableList<SignMessageInfoBean>? = null// 名称 用户名，学校，报名人数
    /**
     * Despite its name, count holds a student type, "old" or "new", not a number.
     */
    var count: String? = ""// 学员属性 老学员=old，新学员=new
}
