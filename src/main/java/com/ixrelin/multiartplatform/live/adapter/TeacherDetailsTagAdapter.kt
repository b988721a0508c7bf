/*
 * Binds each tag String to a chip and gives it one of three background drawables in turn by row
 * position. Neighbouring tags therefore differ in colour.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

class TeacherDetailsTagAdapter  : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_teacher_details_tag, null) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_tag, item)
        // The position modulo 3 picks the background. Positions 0, 3 and 6 get shape_tip_bg_zi_se;
        // 1, 4 and 7 get shape_tip_bg_blue; 2, 5 and 8 get shape_tip_bg_ju_se. Every position
        // matches one branch, so a recycled chip's background is always overwritten.
        if (helper.layoutPosition % 3 == 0) {
            helper.getView<TextView>(R.id.tv_tag)
                .setBackgroundResource(R.drawable.shape_tip_bg_zi_se)
        } else if (helper.layoutPosition % 3 == 1) {
            helper.getView<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_tip_bg_blue)
        } else if (helper.layoutPosition % 3 == 2) {
            helper.getView<TextView>(R.id.tv_tag)
                .setBackgroundResource(R.drawable.shape_tip_bg_ju_se)
        }

    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickDetails(item: String, position: Int)
    }
}
