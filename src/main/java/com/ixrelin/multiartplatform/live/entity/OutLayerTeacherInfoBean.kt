package com.ixrelin.multiartplatform.live.entity

/**
 * 老师外面的实体bean
 */
class OutLayerTeacherInfoBean {
    //返回的集合
    var records: MutableList<TeacherInfoBean> = mutableListOf()
}
