/*
 * Lists recharge records from RechargeInfoBean. Each row shows the payment time, the amount and
 * the service fee; both amounts pass through MoneyDisposeUtils.disposeMoney and get a plus sign in
 * front.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.RechargeInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsMallActivityChargeHistoryListAdapter  : BaseQuickAdapter<RechargeInfoBean, BaseViewHolder>(R.layout.item_my_activity_charge_history_list){

    var clickListener:ClickListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: RechargeInfoBean
    ) {

        holder.setText(R.id.tvOrderTime,item.pay_time)
        // The amount is set to textFF2D1A on every bind, so its colour never depends on the
        // previous item in a recycled view.
        holder.setText(R.id.tvEarningValue,"+"+MoneyDisposeUtils.disposeMoney(item.money))
        holder.setTextColor(R.id.tvEarningValue,context.resources.getColor(R.color.textFF2D1A))
        // The fee gets the same plus prefix but no colour call, so it keeps the colour set in the
        // layout.
        holder.setText(R.id.tvShouXuFei,"+"+MoneyDisposeUtils.disposeMoney(item.service_money))
    }


    interface ClickListener{
        fun onClickDetails(bean: MessageInfoBean)
    }

}
