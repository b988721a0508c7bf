/*
 * Binds each TeacherMessageInfoBean into an item_teacher_message row, showing its courseName and
 * switching the rlyt_isread view on or off from the isRead flag.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherMessageInfoBean

/**
 * 描述：老师-班级-讨论
 */

class TeacherMessageAdapter : BaseQuickAdapter<TeacherMessageInfoBean, BaseViewHolder>(R.layout.item_teacher_message) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeacherMessageInfoBean) {
        //加载数据
        helper.setText(R.id.tv_teacher_message, item.courseName)
        // Only the exact string "1" shows the indicator; null, "0" or any other value hides it,
        // and the else branch resets a recycled row that was showing it.
        if ("1" == item.isRead) {
            helper.setVisible(R.id.rlyt_isread, true)
        } else {
            helper.setVisible(R.id.rlyt_isread, false)
        }
    }

    interface ClickListener {
        //删除班级
        fun onClickDeleteClass(item: CourseInfoBean, position: Int)
    }
}
