/*
 * Supplies a RecyclerView with one row per GoodsInfoBean, each row inflated from
 * item_my_mall_order_list; MyMallOrderListFragment fills it through setList and attaches its own
 * item-click handler to it.
 */
package com.ixrelin.multiartplatform.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyMallOrderListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>
    (R.layout.item_my_mall_order_list) {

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
