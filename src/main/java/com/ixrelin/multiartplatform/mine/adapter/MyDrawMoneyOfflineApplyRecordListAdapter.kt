/*
 * Lists offline withdrawal applications in item_my_draw_money_offline_apply_record_list. convert
 * copies the status text, amount, time and withdrawal number straight from the bean, then colors
 * the status text by the numeric state code.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyDrawMoneyOfflineApplyRecordListAdapter :
    BaseQuickAdapter<FundDetailBean, BaseViewHolder>(R.layout.item_my_draw_money_offline_apply_record_list) {

    var clickListener: ClickListener? = null


    override fun convert(holder: BaseViewHolder, item: FundDetailBean) {
        holder.setText(R.id.tvDrawMoneyStatusValue,item.state_name)
        // The amount is shown as stored, with no disposeMoney formatting and no ¥ prefix, unlike
        // the other amount rows in this package.
        holder.setText(R.id.tvDrawMoneyValue,item.money)
        holder.setText(R.id.tvDrawMoneyTimeValue,item.add_time)
        holder.setText(R.id.tvDrawMoneyOrderIdValue,item.withdraw_no)

        // State "0" uses textFFCB00, "1" uses text399519 and "2" uses textFF2D1A. Any other state
        // sets no color, so the recycled view keeps its earlier one.
        if("0" == item.state){

            holder.setTextColor(
                R.id.tvDrawMoneyStatusValue,
                context.resources.getColor(R.color.textFFCB00)
            )

        }else if("1" == item.state){

            holder.setTextColor(
                R.id.tvDrawMoneyStatusValue,
                context.resources.getColor(R.color.text399519)
            )

        }else if("2" == item.state){

            holder.setTextColor(
                R.id.tvDrawMoneyStatusValue,
                context.resources.getColor(R.color.textFF2D1A)
            )

        }

    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
