/*
 * Declares an adapter that binds GoodsInfoBean items to the item_my_collect_goods row layout. Its
 * convert writes nothing to the holder, so each row shows only what the layout itself defines.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

/**
 * 我的个人页面-我的商城-我的收藏列表 Adapter
 */
class MyMallCollectGoodsListAdapter :
    BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_my_collect_goods) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {

    }

   /**
    * 点击回调事件
    */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
