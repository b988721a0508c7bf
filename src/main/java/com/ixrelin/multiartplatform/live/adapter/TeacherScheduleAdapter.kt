/*
 * Renders a teacher's schedule row for a ChapterInfoBean and styles its 请假 (leave) and 去直播/看回放
 * buttons by how far away starttime is. The gap in milliseconds from now to starttime selects one
 * of three states: already started, more than 30 whole minutes away, or within 30 minutes. The
 * leave button confirms in a MessageDialog and then passes the chapter id to
 * clickListener.onClickLeave, while the live button only shows toasts.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.graphics.Color
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.TeacherClassScheduleActivity
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ToastUtils

/**
 * 描述：课表-列表
 */

class TeacherScheduleAdapter : BaseQuickAdapter<ChapterInfoBean, BaseViewHolder>(R.layout.item_teacher_schedule) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ChapterInfoBean) {
        //加载数据
        helper.setText(R.id.tv_teacher_class_name, item.title)
        helper.setText(R.id.tv_class_book, "第${item.zindex}讲 ${item.content}")
        helper.setText(R.id.tv_class_date_time, item.time)
        helper.setText(R.id.tv_leave, "请假")

        val currentTime = System.currentTimeMillis()
        // DateUtils.YmdHmsToDate turns starttime into a Date, and its time in epoch milliseconds
        // is compared with System.currentTimeMillis().
        val liveStartTime = DateUtils.YmdHmsToDate(item.starttime).time
        //距离直播开始的毫秒数
        val millisUntilLive = liveStartTime - currentTime

        // Zero or negative means the start time has been reached or passed, so both buttons turn
        // grey and the live button reads 看回放.
        if (millisUntilLive <= 0) {
            //以下内容是 课程已结束的【请假，看回放】
            helper.setBackgroundResource(R.id.tv_leave, R.drawable.shape_gray_border_15radius_aaaaaa)
            helper.setTextColor(R.id.tv_leave, Color.parseColor("#ffAAAAAA"))

            helper.setBackgroundResource(R.id.tv_go_to_live, R.drawable.shape_gray_border_15radius_aaaaaa)
            helper.setTextColor(R.id.tv_go_to_live, Color.parseColor("#ffAAAAAA"))
            helper.setText(R.id.tv_go_to_live, "看回放")
        } else {
            //以下是 课程未开始的【将看回放修改成去直播】
            helper.setText(R.id.tv_go_to_live, "去直播")
            // Integer division truncates to whole minutes, so the bright-leave state needs at
            // least 31 full minutes: 31 min 0 s gives 31 and passes, while 30 min 59 s (1,859,000
            // ms) gives 30 and falls into the within-30 branch.
            if (millisUntilLive / 60000 > 30) {
                //以下是 课程时间大于30分钟【去直播变灰，请假变亮】
                helper.setBackgroundResource(R.id.tv_leave, R.drawable.shape_green_border_15radius_80b573)
                helper.setTextColor(R.id.tv_leave, Color.parseColor("#80B573"))

                helper.setBackgroundResource(R.id.tv_go_to_live, R.drawable.shape_gray_border_15radius_aaaaaa)
                helper.setTextColor(R.id.tv_go_to_live, Color.parseColor("#ffAAAAAA"))
                Log.e("hi", "大于30分钟")
            } else {
                //以下是 课程时间小于30分钟【去直播变亮，请假变灰】
                helper.setBackgroundResource(R.id.tv_leave, R.drawable.shape_gray_border_15radius_aaaaaa)
                helper.setTextColor(R.id.tv_leave, Color.parseColor("#ffAAAAAA"))

                helper.setBackgroundResource(R.id.tv_go_to_live, R.drawable.shape_red_border_15radius_e83b4d)
                helper.setTextColor(R.id.tv_go_to_live, Color.parseColor("#ffE83B4D"))
            }
        }

        //请假按钮
        helper.getView<TextView>(R.id.tv_leave).setOnClickListener {

            // The gap is recomputed at click time, so a row bound long ago still judges the leave
            // request against the current clock.
            val currentTime = System.currentTimeMillis()
            val liveStartTime = DateUtils.YmdHmsToDate(item.starttime).time
            val millisUntilLive = liveStartTime - currentTime
            if (millisUntilLive <= 0) {
                ToastUtils.showToast(context, "该场直播已结束，已不能申请请假")
            } else {
                if (millisUntilLive / 60000 > 30) {
                    // The cast requires the adapter's context to be a
                    // TeacherClassScheduleActivity; otherwise the click throws before the dialog
                    // appears.
                    MessageDialog.show(context as TeacherClassScheduleActivity, "", "是否确定今日不能按时直播上课，请假一旦提交不可撤回!", "确定", "取消", "").setButtonOrientation(LinearLayout.HORIZONTAL).setOnOkButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        //确定无问题
                        if (clickListener != null) {
                            // Only the chapter id is passed on, after the user confirms; id!!
                            // throws if the bean has no id.
                            clickListener!!.onClickLeave(item.id!!)
                        }
                        true
                    }
                } else {
                    ToastUtils.showToast(context, "直播开始前30分钟之内，不可以请假")
                }
            }
        }

        //去直播
        helper.getView<TextView>(R.id.tv_go_to_live).setOnClickListener {
            // This handler reuses the millisUntilLive captured when the row was bound, unlike the
            // leave handler, so its message reflects the binding time until the row is bound
            // again.
            if (millisUntilLive <= 0) {
                ToastUtils.showToast(context, "请看回放")
            } else {
                //进入时大于30分时
                if (millisUntilLive / 60000 > 30) {
                    ToastUtils.showToast(context, "30分钟之内，才允许开直播哦")
                } else {
                    ToastUtils.showToast(context, "打开直播页面")
                }
            }
        }
    }

    /**
     * The host implements this to submit a leave request for the given chapter id.
     */
    interface ClickListener {
        //申请请假
        fun onClickLeave(id: String)
    }
}
