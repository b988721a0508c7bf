/*
 * Binds a teacher to a row with name, school, teaching years and description, plus a live badge
 * and animation for teachers who are live.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean

/**
 * description: 师资团队—更多老师
 */
class MoreTeacherAdapter : BaseQuickAdapter<TeacherInfoBean, BaseViewHolder>(R.layout.item_more_teacher) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeacherInfoBean) {
        helper.setText(R.id.tv_teacher_name, item.name)
        helper.setText(R.id.tv_teacher_in_school, item.school)
        // For example, ageName "5" gives "教龄5年".
        helper.setText(R.id.tv_teacher_age, "教龄" + item.ageName + "年")
        // The "" prefix turns a null description into the text "null".
        helper.setText(R.id.tv_teacher_msg, "" + item.description)
        // Both branches set both views, so a recycled row never keeps the previous teacher's live
        // badge. Only the exact value "1" counts as live.
        if ("1" == item.isZhibo) {
            helper.setVisible(R.id.tv_live_state, true)
            helper.setVisible(R.id.gif_view, true)
        } else {
            helper.setVisible(R.id.tv_live_state, false)
            helper.setVisible(R.id.gif_view, false)
        }
    }

    interface ClickListener {
        fun onClickDetails(item: String, position: Int)
    }
}
