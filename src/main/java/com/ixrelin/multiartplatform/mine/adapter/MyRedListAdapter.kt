/*
 * Shows red-packet records with a time and a title. A tap on a row's query-detail area sends that
 * record and its current adapter position to onClickDrawMoney. The position is what lets the host
 * locate the row afterwards.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean

class MyRedListAdapter :
    BaseQuickAdapter<RedInfoBean, BaseViewHolder>(
        R.layout.item_my_red_list,
        null
    ) {
    private var clickListener: MyRedListAdapter.ClickListener? = null

    interface ClickListener {
        fun onClickDrawMoney(v: RedInfoBean, index: Int)
    }

    fun getClickListener(): MyRedListAdapter.ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: MyRedListAdapter.ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedInfoBean) {
        // add_time and title are turned into text with toString() before display.
        helper.setText(R.id.tvUseTime, item.add_time.toString())
        helper.setText(R.id.tvClassName, item.title.toString())
        helper.getView<RelativeLayout>(R.id.rlQueryDetail).setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it follows any
            // inserts or removals. During a removal it can be RecyclerView.NO_POSITION (-1).
            clickListener?.onClickDrawMoney(item,helper.adapterPosition)
        }

    }
}
