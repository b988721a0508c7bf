/*
 * Lists red-packet balance entries. Each row shows a ShareRedPacketDetailsInfoBean's title,
 * creation time and money amount.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class RedPacketBalanceDetailsListAdapter : BaseQuickAdapter<ShareRedPacketDetailsInfoBean, BaseViewHolder>
    (R.layout.item_red_packet_balance_details_list){
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShareRedPacketDetailsInfoBean){
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.create_time)
        // The raw money value goes through MoneyDisposeUtils.disposeMoney, and that result is
        // turned into display text with toString.
        holder.setText(R.id.tvMoney, MoneyDisposeUtils.disposeMoney(item.money).toString())
    }

    interface ClickListener{
        fun onClickDetails(v: PlatRedPacketNewsInfoBean)
    }

}
