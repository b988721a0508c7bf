/*
 * Binds each SynthesisCourseInfoBean to a row that shows class_name as the title and a teacher
 * label built from teacher_name.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.SynthesisCourseInfoBean

class ComprehensiveClassListAdapter :
    BaseQuickAdapter<SynthesisCourseInfoBean, BaseViewHolder>(R.layout.item_comprehensive_class_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : SynthesisCourseInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: SynthesisCourseInfoBean) {
        holder.setText(R.id.tvTitle,item.class_name)
        // A null teacher_name prints as the text "null" after the label.
        holder.setText(R.id.tvIntroduction,"授课教师:${item.teacher_name}")
    }

}
