/*
 * Binds one fund record to a bill row with its remark and creation time, and a signed, coloured
 * amount chosen from the record type.
 */
package com.ixrelin.v6.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyWalletBillListAdapter : BaseQuickAdapter<FundDetailBean, BaseViewHolder>(
    R.layout.item_my_bill_list_v6, null) {
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: FundDetailBean) {
        holder.setText(R.id.tvRemake, item.getRemark())
        holder.setText(R.id.tvTime, item.getCreate_time())

        // Only a type of exactly "1" is shown with "+" and textFF2D1A. Every other type, including
        // null (equals returns false), is shown with "-" and mainTextColor.
        if("1".equals(item.getType())){
            holder.setText(R.id.tvMoney, "+" + MoneyDisposeUtils.disposeMoney(item.getMoney()))
            holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.textFF2D1A))
        }else{
            holder.setText(R.id.tvMoney, "-" + MoneyDisposeUtils.disposeMoney(item.getMoney()))
            holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.mainTextColor))
        }
    }
}
