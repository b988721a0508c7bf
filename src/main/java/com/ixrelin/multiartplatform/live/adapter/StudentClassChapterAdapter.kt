/*
 * Binds each ChapterInfoBean to a chapter row inside StudentClassAdapter's nested list, showing
 * its number, content and time.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean

class StudentClassChapterAdapter :
    BaseQuickAdapter<ChapterInfoBean, BaseViewHolder>(R.layout.item_student_class_chapter, null) {


    override fun convert(helper: BaseViewHolder, item: ChapterInfoBean) {
        // zindex is wrapped in the lecture label, so zindex 3 becomes "第3讲".
        helper.setText(R.id.tv_number, "第" + item.zindex + "讲")
        helper.setText(R.id.tv_class_content, item.content)
        helper.setText(R.id.tv_class_status, item.time)

    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickCheckBox( position: Int)
    }

}
