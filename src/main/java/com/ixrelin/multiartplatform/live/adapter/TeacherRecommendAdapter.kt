/*
 * Fills a recommended-teacher card from TeacherInfoBean with the surname plus 老师, school, age
 * label and teaching style, then picks one of four background images from the row's layout
 * position so that neighbouring cards cycle through them.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean

/**
 * 描述：老师主页-推荐老师卡片
 */

class TeacherRecommendAdapter : BaseQuickAdapter<TeacherInfoBean, BaseViewHolder>(R.layout.item_teacher_recommend) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeacherInfoBean) {
        //加载数据
        helper.setText(R.id.tv_teacher_name, "${item.surname}老师")
        // A string template turns a null field into the text "null" rather than an empty label, so
        // a missing school, ageName or style shows up as that word.
        helper.setText(R.id.tv_teacher_in_school, "${item.school}")
        helper.setText(R.id.tv_teach_age, "${item.ageName}")
        helper.setText(R.id.tv_teach_content, "${item.style}")
        // layoutPosition % 4 picks the background: positions 0, 4, 8 get icon_teacher_bg_man, 1
        // and 5 get _1, 2 and 6 get _2, 3 and 7 get _3, and each branch overwrites whatever a
        // recycled view had.
        if (helper.layoutPosition % 4 == 0) {
            helper.getView<LinearLayout>(R.id.llyt_teacher_recommend_itemview).setBackgroundResource(R.mipmap.icon_teacher_bg_man)
        } else if (helper.layoutPosition % 4 == 1) {
            helper.getView<LinearLayout>(R.id.llyt_teacher_recommend_itemview).setBackgroundResource(R.mipmap.icon_teacher_bg_man_1)
        } else if (helper.layoutPosition % 4 == 2) {
            helper.getView<LinearLayout>(R.id.llyt_teacher_recommend_itemview).setBackgroundResource(R.mipmap.icon_teacher_bg_man_2)
        } else if (helper.layoutPosition % 4 == 3) {
            helper.getView<LinearLayout>(R.id.llyt_teacher_recommend_itemview).setBackgroundResource(R.mipmap.icon_teacher_bg_man_3)
        }
    }

    /**
     * The host implements this to handle a tap on the whole card; it receives a String and the row
     * position.
     */
    interface ClickListener {
        //点击了整个条目
        fun onClickDetails(item: String, position: Int)
    }
}
