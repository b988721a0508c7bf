/*
 * Binds each CourseInfoBean in a teacher's course list to a row showing the title, time range,
 * review status and chapter count. A delete icon hands the course and its position to
 * clickListener. The state string picks the status label and its colour; "1", "2" and "3" also
 * show chapCounts.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean

class TeacherClassAdapter : BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.item_teacher_class, null) {


    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        helper.setText(R.id.tv_class_title, item.name + "")
        // The time range is shown only when both ends are non-empty. For example, startTime
        // "09:00" with an empty endTime shows the "暂无" text instead of "09:00-".
        if (!TextUtils.isEmpty(item.startTime) && !TextUtils.isEmpty(item.endTime)) {
            helper.setText(R.id.tv_class_action_time, "开课时间:" + item.startTime + "-" + item.endTime )
        } else {
            helper.setText(R.id.tv_class_action_time, "开课时间:暂无")
        }

        helper.setImageResource(R.id.img, R.mipmap.icon_month_logo)

        // State "0" (未提交) has no chapter count to show, so a dash fills the number. "1" (审核中) and
        // "3" (审核失败) use bgE83B4D, and only "2" (已通过) uses bg1EA413.
        if ("0" == item.state) {
            helper.setText(R.id.tv_class_content, "共-节课")
            helper.setText(R.id.tv_class_status, "未提交")
            helper.setTextColor(R.id.tv_class_status, context.resources.getColor(R.color.bgE83B4D))
        } else if ("1" == item.state) {
            helper.setText(R.id.tv_class_status, "审核中")
            helper.setTextColor(R.id.tv_class_status, context.resources.getColor(R.color.bgE83B4D))
            helper.setText(R.id.tv_class_content, "共" + item.chapCounts + "节课")
        } else if ("2" == item.state) {
            helper.setText(R.id.tv_class_status, "已通过")
            helper.setTextColor(R.id.tv_class_status, context.resources.getColor(R.color.bg1EA413))
            helper.setText(R.id.tv_class_content, "共" + item.chapCounts + "节课")
        } else if ("3" == item.state) {
            helper.setText(R.id.tv_class_status, "审核失败")
            helper.setTextColor(R.id.tv_class_status, context.resources.getColor(R.color.bgE83B4D))
            helper.setText(R.id.tv_class_content, "共" + item.chapCounts + "节课")
        }


        // layoutPosition is read at tap time and is passed with the captured item, so the host
        // gets both the course and where it sits on screen.
        helper.getView<ImageView>(R.id.iv_delete_class)
            .setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onClickDeleteClass(item, helper.layoutPosition)
                }
            }
    }

    interface ClickListener {

        fun onClickDeleteClass(item: CourseInfoBean, position: Int)
    }


    var clickListener: ClickListener? = null
}
