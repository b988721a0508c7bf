/*
 * Shows one student message in a discussion thread: nickname, content, time and avatar. Each row
 * has a checkbox whose visibility follows checkStatus and whose checked state is copied from
 * item.isChecked. A checkbox tap is reported only by position through clickListener, so the owner
 * must update isChecked and refresh the list itself.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeacherMessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

/**
 * 描述：老师-班级-讨论-内部消息
 */

class TeacherSubMessageAdapter : BaseQuickAdapter<TeacherMessageInfoBean, BaseViewHolder>(R.layout.item_teacher_message_inner) {

    var clickListener: ClickListener? = null

    //有多选框和没有多选框两种状态
    var checkStatus: Int = 0
        set(value) {
            // Setting checkStatus rebinds every row through notifyDataSetChanged, so all
            // checkboxes appear or disappear together.
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: TeacherMessageInfoBean) {
        //加载数据
        helper.setText(R.id.tv_student_nick_name, "${item.nickname}")
        helper.setText(R.id.tv_teacher_message_content, item.content)
        helper.setText(R.id.tv_message_data, "${item.addtime}")
        // userPhoto!! throws if the bean has no photo; ImageUtils.getPic is also given
        // icon_default_head.
        ImageUtils.getPic(item.userPhoto!!, helper.getView<ImageView>(R.id.riv_student_head), context, R.mipmap.icon_default_head)

        // A value of 1 shows the checkbox and 2 hides it; the initial 0 or any other number leaves
        // whatever visibility the layout or a recycled view already had.
        if (checkStatus == 1) {
            //有多选框状态
            helper.setVisible(R.id.cb_item_msg, true)
        } else if (checkStatus == 2) {
            //没有多选框的状态
            helper.setVisible(R.id.cb_item_msg, false)
        }

        // Copying isChecked from the bean on each bind overrides state carried over by a recycled
        // view; isChecked!! requires the flag to be non-null.
        helper.getView<CheckBox>(R.id.cb_item_msg).isChecked = item.isChecked!!
        helper.getView<CheckBox>(R.id.cb_item_msg).setOnClickListener {
            // adapterPosition is read when the click happens, so the reported index reflects any
            // insertions or removals made after binding.
            clickListener?.onClickCheckBox(helper.adapterPosition)
        }

    }

    interface ClickListener {
        //点击条目内的多选框
        fun onClickCheckBox(position: Int)
    }
}
