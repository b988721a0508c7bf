package com.ixrelin.multiartplatform.merchants.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

/**
 * Menu rows of the new-retail shop page ("消费订单", "商铺二维码"): the name and an arrow.
 */
class MyMerchantsNewRetailVipItemAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_merchants_new_retail_vip) {
    /**
     * Only the title is bound per row; nothing else in the row changes with the item.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvMainTitle, item)
    }
}
