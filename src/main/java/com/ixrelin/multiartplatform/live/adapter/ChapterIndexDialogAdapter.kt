/*
 * Shows each chapter number as a lecture label; the layout has one text field per row.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

/**
 * description: 目录
 */
class ChapterIndexDialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chapter_index) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        // The item string is placed into the label as is; for example "3" becomes "第3讲".
        helper.setText(R.id.tvChapter, "第${item}讲")
    }

    interface ClickListener {
        fun onClickCheckBox(position: Int)
    }
}
