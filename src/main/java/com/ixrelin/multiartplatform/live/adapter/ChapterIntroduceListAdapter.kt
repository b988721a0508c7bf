/*
 * Binds each chapter to a row showing its number, title, schedule and a status label whose text
 * and color depend on the state code.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean

/**
 * description: 课程列表
 */
class ChapterIntroduceListAdapter : BaseQuickAdapter<ChapterInfoBean, BaseViewHolder>(R.layout.item_class_details) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ChapterInfoBean) {
        // For example, zindex 4 gives "第4讲".
        helper.setText(R.id.tv_class_num, "第${item.zindex}讲")
        // Prefixing with "" turns a null title into the text "null" rather than an empty field.
        helper.setText(R.id.tv_class_title, "" + item.title)
        // Joins date, week and time with single spaces; any null part appears as "null".
        helper.setText(R.id.tv_class_action_time, "" + item.date + " " + item.week + " " + item.time)
        //未开课-0 直播中-1 已请假-2 看回放-3
        when {
            "0".equals(item.state) -> {
                // The state is compared as a string. A null state, or a value other than "0" to
                // "3", matches no branch, so a recycled row keeps the previous item's label and
                // color.
                helper.setText(R.id.tv_class_type, "未开课")
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#777777"))
            }
            "1".equals(item.state) -> {
                helper.setText(R.id.tv_class_type, "直播中")
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#777777"))
            }
            "2".equals(item.state) -> {
                helper.setText(R.id.tv_class_type, "已请假")
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#777777"))
            }
            "3".equals(item.state) -> {
                helper.setText(R.id.tv_class_type, "看回放")
                // Only the replay state uses the red accent; the other three share the grey.
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#E83B4D"))
            }
        }
    }

    interface ClickListener {
        fun onClickDetails(item: String, position: Int)
    }
}
