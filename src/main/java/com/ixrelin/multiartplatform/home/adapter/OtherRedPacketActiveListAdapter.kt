/*
 * Fills each item_other_red_packet_active_list row with the title of a PlatRedPacketNewsInfoBean.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean

class OtherRedPacketActiveListAdapter : BaseQuickAdapter<PlatRedPacketNewsInfoBean, BaseViewHolder>
    (R.layout.item_other_red_packet_active_list){
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PlatRedPacketNewsInfoBean){
        holder.setText(R.id.tvActiveName, item.title)
    }

    /**
     * Callback contract for a detail tap on one red-packet activity item.
     */
    interface ClickListener{
        fun onClickDetails(v: PlatRedPacketNewsInfoBean)
    }

}
