/*
 * Binds CourseScheduleInfoBean rows into item_remain_course_schedule, showing the months value and
 * the hours spent, with the vBLine divider shown on the last row only.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean

class RemainCourseScheduleDialogAdapter :
    BaseQuickAdapter<CourseScheduleInfoBean, BaseViewHolder>(R.layout.item_remain_course_schedule) {
    var clickListener: ClickListener? = null
    override fun convert(helper: BaseViewHolder, item: CourseScheduleInfoBean) {
        helper.setText(R.id.tvWeek, item!!.months.toString())
        // Builds the label around spend_hour, so a value of 2 reads 消耗2课时 (2 class hours
        // consumed).
        helper.setText(R.id.tvContent, "消耗" + item.spend_hour + "课时")
        // Each bind resets the divider, since a recycled holder may still carry the last row's
        // visible line.
        if (helper!!.adapterPosition == data.size - 1) {
            helper!!.setVisible(R.id.vBLine, true)
        } else {
            helper!!.setVisible(R.id.vBLine, false)
        }
    }

    interface ClickListener {
        fun onClickDetails(item: String?, position: Int)
    }
}
