package com.ixrelin.multiartplatform.merchants.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

/**
 * The shop's labels, one chip each (laid out by FlowLayoutManager).
 */
class MallLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mall_lable) {
    /**
     * The label string is shown as given; an empty string gives an empty chip.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvLable, item)
    }
}
