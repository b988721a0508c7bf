/*
 * Declares an adapter for MessageInfoBean items using the item_my_oder_message layout, with a
 * ClickListener hook for detail taps. Its convert sets no views, so each row shows the layout's
 * own content.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

/**
 * 我的-订单消息 列表Adapter
  */
class MyOrderMessageAdapter : BaseQuickAdapter<MessageInfoBean,BaseViewHolder>(R.layout.item_my_oder_message){

    var clickListener:ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: MessageInfoBean) {

    }

    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
