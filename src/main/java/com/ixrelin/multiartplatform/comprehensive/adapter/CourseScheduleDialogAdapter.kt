/*
 * Fills each item_course_schedule row from a CourseScheduleInfoBean, with week in tvWeek and time
 * in tvContent, and shows the vBLine divider on the final row alone.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean

class CourseScheduleDialogAdapter :
    BaseQuickAdapter<CourseScheduleInfoBean, BaseViewHolder>(R.layout.item_course_schedule) {
    var clickListener: ClickListener? = null
    override fun convert(helper: BaseViewHolder, item: CourseScheduleInfoBean) {
        helper.setText(R.id.tvWeek, item!!.week.toString())
        helper.setText(R.id.tvContent, item.time.toString())
        // Both branches are needed because holders are recycled: with three items only position 2
        // shows vBLine, and a holder reused at position 0 has it switched off again.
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
