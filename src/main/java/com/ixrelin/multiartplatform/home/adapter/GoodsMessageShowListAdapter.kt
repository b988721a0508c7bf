/*
 * Shows key/value rows, writing each item's key and value into two text views of
 * item_goods_message_show. The clickListener field holds a listener whose callback takes a
 * MyClockInShopBean rather than a row item.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsMessageKeyValueBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean

class GoodsMessageShowListAdapter :
    BaseQuickAdapter<GoodsMessageKeyValueBean, BaseViewHolder>(R.layout.item_goods_message_show) {
    override fun convert(
        holder: BaseViewHolder,
        item: GoodsMessageKeyValueBean
    ) {

        holder.setText(R.id.tvKey,item.key)
        holder.setText(R.id.tvValue,item.value)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:MyClockInShopBean)
    }
}
