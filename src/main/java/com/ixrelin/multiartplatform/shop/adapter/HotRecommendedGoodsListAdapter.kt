/*
 * Supplies a RecyclerView with one row per GoodsInfoBean, each row inflated from
 * item_hot_recommended_goods_info; BaseQuickAdapter inflates the layout per row and calls convert
 * with the holder and the item at that position.
 */
package com.ixrelin.multiartplatform.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class HotRecommendedGoodsListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>
    (R.layout.item_hot_recommended_goods_info) {

    /**
     * Nullable, so null means no listener has been registered.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {

    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }
}
