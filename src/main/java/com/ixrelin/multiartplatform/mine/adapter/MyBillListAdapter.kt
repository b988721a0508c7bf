/*
 * Binds each FundDetailBean to a bill row with remark, creation time and a signed amount whose
 * sign and colour follow type.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyBillListAdapter : BaseQuickAdapter<FundDetailBean, BaseViewHolder>(
    R.layout.item_my_bill_list
) {
    override fun convert(holder: BaseViewHolder, item: FundDetailBean) {
        holder.setText(R.id.tvRemake, item.remark)
        holder.setText(R.id.tvTime, item.create_time)
        // A type of exactly "1" is shown as income with "+" and the textFF2D1A colour; any other
        // type, including null, gets "-" and mainTextColor.
        if ("1" == item.type) {
            holder.setText(R.id.tvMoney, "+" + MoneyDisposeUtils.disposeMoney(item.money))
            // The single-argument Resources.getColor resolves the colour from the adapter's
            // context on every bind.
            holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.textFF2D1A))
        } else {
            holder.setText(R.id.tvMoney, "-" + MoneyDisposeUtils.disposeMoney(item.money))
            holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.mainTextColor))
        }
    }


    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }


}
