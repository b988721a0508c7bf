/*
 * Declares a GoodsInfoBean list adapter that inflates item_my_merchants_goods, with a nullable
 * ClickListener whose callback takes a MessageInfoBean.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyMerchantsCircleOfFrriendsAdapter  : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_my_merchants_goods){

    var clickListener:ClickListener? = null

    /**
     * Binds nothing from the item, so every row shows the layout exactly as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
    }


    interface ClickListener{
        fun onClickDetails(bean: MessageInfoBean)
    }

}
