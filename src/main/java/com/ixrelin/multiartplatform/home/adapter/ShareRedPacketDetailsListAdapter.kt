/*
 * Displays one row per ShareRedPacketDetailsInfoBean with nick_name, create_time as received,
 * from_nickname, and the money amount. The amount passes through MoneyDisposeUtils.disposeMoney
 * before display, while the other fields are shown without change.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class ShareRedPacketDetailsListAdapter :
    BaseQuickAdapter<ShareRedPacketDetailsInfoBean, BaseViewHolder>(R.layout.item_share_red_packet_details_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShareRedPacketDetailsInfoBean) {

        holder.setText(R.id.tvName, item.nick_name)
        holder.setText(R.id.tvTime, item.create_time)
        holder.setText(R.id.tvFromUser, item.from_nickname)
        // The string template always hands setText a String, whatever type disposeMoney returns.
        holder.setText(R.id.tvMoney, "${MoneyDisposeUtils.disposeMoney(item.money)}")
    }

    interface ClickListener {
        fun onClickDetails(v: PlatRedPacketNewsInfoBean)
    }
}
