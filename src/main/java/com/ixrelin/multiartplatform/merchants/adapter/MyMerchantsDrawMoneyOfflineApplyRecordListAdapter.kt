/*
 * Shows withdrawal records from MerchantsFundDetailBean. The status name, amount, time and
 * withdrawal number go straight into text views, and the state code picks the colour of the status
 * text.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.MerchantsFundDetailBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyMerchantsDrawMoneyOfflineApplyRecordListAdapter  : BaseQuickAdapter<MerchantsFundDetailBean, BaseViewHolder>
(R.layout.item_my_draw_money_offline_apply_record_list) {

    var clickListener:ClickListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: MerchantsFundDetailBean
    ) {
        holder.setText(R.id.tvDrawMoneyStatusValue,item.state_name)
        // The money value is shown as it arrives, without passing through MoneyDisposeUtils like
        // the other adapters' amounts.
        holder.setText(R.id.tvRealDrawMoneyValue,item.money)
        holder.setText(R.id.tvDrawMoneyTimeValue,item.add_time)
        holder.setText(R.id.tvDrawMoneyOrderIdValue,item.withdraw_no)

        // State 0 gives textFFCB00, 1 or 3 give text399519, and 2 gives textFF2D1A. Calling equals
        // on the literal means a null state throws nothing. Any other state leaves whatever colour
        // the recycled view last had, so a new code needs its own branch to get a colour.
        if("0".equals(item.state)){
            holder.setTextColor(R.id.tvDrawMoneyStatusValue, context.resources.getColor(R.color.textFFCB00))
        } else if("1".equals(item.state) || "3".equals(item.state)){
            holder.setTextColor(R.id.tvDrawMoneyStatusValue, context.resources.getColor(R.color.text399519))
        } else if("2".equals(item.state)){
            holder.setTextColor(R.id.tvDrawMoneyStatusValue, context.resources.getColor(R.color.textFF2D1A))
        }
    }


    interface ClickListener{
        fun onClickDetails(bean: MessageInfoBean)
    }

}
