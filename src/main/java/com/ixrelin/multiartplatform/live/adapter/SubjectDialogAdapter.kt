/*
 * Binds each String option to an item_dialog_subject row by showing it as the row's text.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

class SubjectDialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_subject, null) {


    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_item_text,item)

    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickDetails(item: String, position: Int)
    }
}
