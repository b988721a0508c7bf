/*
 * Binds a recommended course to a card with its name, grade and subject, schedule, enrolment
 * counts and price. A fixed logo is shown for every card, and two indicators are visible only when
 * their flags equal "1".
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean

/**
 * description: 课程列表
 */
class CourseRecommendAdapter : BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.item_class_recommend) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        helper.setText(R.id.tv_class_title, item.name)
        // Grade and subject are joined with no separator; the leading "" turns null parts into
        // "null".
        helper.setText(R.id.tv_label_class, "" + item.gradeName + item.subjectName)
        helper.setText(R.id.tv_class_action_time, "开课时间  " + item.startTime + "-" + item.endTime)
        // For example, chapCounts 12 and stuCounts 30 give "共12节课  已报30人".
        helper.setText(R.id.tv_class_content, "共" + item.chapCounts + "节课  已报" + item.stuCounts + "人")
        helper.setText(R.id.tv_class_price, "￥" + item.price)

        // Every row shows the same bundled logo; the item supplies no image.
        helper.setImageResource(R.id.img, R.mipmap.icon_month_logo)

        // A null or empty type hides the tag. Otherwise only the exact value "1" shows it.
        if (!TextUtils.isEmpty(item.type)) {
            helper.setVisible(R.id.iv_tag_jing, "1" == item.type)
        } else {
            helper.setVisible(R.id.iv_tag_jing, false)
        }

        // The live indicator follows the same rule: it is shown only when isZhibo is exactly "1".
        if (!TextUtils.isEmpty(item.isZhibo)) {
            helper.setVisible(R.id.gif_view, "1" == item.isZhibo)
        } else {
            helper.setVisible(R.id.gif_view, false)
        }
    }

    interface ClickListener {
        fun onClickDetails(item: String, position: Int)
    }
}
