/*
 * Supplies a RecyclerView with one row per GoodsInfoBean, each row inflated from
 * item_goods_video_dongtai; BaseQuickAdapter calls convert for every row it binds, and
 * GoodsVideoListFragment hands it its items through setList.
 */
package com.ixrelin.multiartplatform.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class GoodsVideoListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>
    (R.layout.item_goods_video_dongtai) {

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
