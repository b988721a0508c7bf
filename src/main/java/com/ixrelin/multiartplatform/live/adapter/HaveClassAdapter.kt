/*
 * Lists enrolled courses with their name and time span, and reports checkbox taps to the
 * clickListener by adapter position.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean

/**
 * description: 已报课程列表
 */
class HaveClassAdapter : BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.item_have_class) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        helper.setText(R.id.tv_class_title, item.name)

        // Start and end times are joined with a single space and no dash; a null side prints
        // "null".
        helper.setText(R.id.tv_class_date_time, item.startTime + " " + item.endTime)

        // The click handler is set again on each bind, so it always belongs to the row currently
        // bound.
        helper.getView<CheckBox>(R.id.cb_item_msg).setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it reflects
            // any later moves. With no listener set, the tap does nothing.
            clickListener?.onClickCheckBox(helper.adapterPosition)
        }

    }

    interface ClickListener {
        fun onClickCheckBox(position: Int)
    }
}
