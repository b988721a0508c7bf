/*
 * Binds each String option to an item_subject row and reports a tap on its text through
 * clickListener. The tap passes both the string and its row position.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

class SujectDialogAdapter  : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subject, null) {


    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_item_text,item)

        // The listener captures this bind's item, but reads adapterPosition only when tapped, so
        // the position tracks later inserts or removals.
        holder.getView<TextView>(R.id.tv_item_text)
            .setOnClickListener{
            if (clickListener != null) {
                clickListener!!.onClickDetails(item, holder.adapterPosition)
            }
        }

    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickDetails(item: String, position: Int)
    }
}
