/*
 * Adapter for MessageInfoBean items on the item_my_active_message layout, with a ClickListener
 * slot whose onClickDetails takes the tapped message.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyActiveMessageAdapter :
    BaseQuickAdapter<MessageInfoBean, BaseViewHolder>(R.layout.item_my_active_message) {
    override fun convert(holder: BaseViewHolder, item: MessageInfoBean) {


    }


    /**
     * Held as a nullable property so hosts can assign or clear it at any time.
     */
    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }


}
