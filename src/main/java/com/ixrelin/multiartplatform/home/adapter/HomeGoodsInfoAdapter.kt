/*
 * Binds GoodsInfoBean items to the item_home_goods_info row layout. convert sets no fields, and
 * the clickListener field holds a listener whose callback takes a MessageInfoBean.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class HomeGoodsInfoAdapter :
    BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_home_goods_info) {
    override fun convert(
        holder: BaseViewHolder,
        item: GoodsInfoBean
    ) {


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:MessageInfoBean)
    }
}
