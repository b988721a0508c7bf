/*
 * Renders PartnerAgentIncomeListInfoBean income entries into
 * item_my_partner_agent_earning_details_list rows. Each row shows the bill total and the income
 * amount, both formatted by MoneyDisposeUtils and prefixed with ¥. It also shows the creation time
 * and an entry status derived from bill_state.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentIncomeListInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

/**
 * @Description:    我的-合伙人代理收益-收益详情列表Adapter
 */
class MyPartnerAgentEarningDetailsListAdapter :
    BaseQuickAdapter<PartnerAgentIncomeListInfoBean, BaseViewHolder>(R.layout.item_my_partner_agent_earning_details_list) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: PartnerAgentIncomeListInfoBean) {
        holder.setText(R.id.tvBillListMoney, "¥" + MoneyDisposeUtils.disposeMoney(item.total_money))
        holder.setText(R.id.tvDetailsMoney, "¥" + MoneyDisposeUtils.disposeMoney(item.money))    // 收益
        holder.setText(R.id.tvBillListTime, item.create_time.toString())    // 时间
        // Only a bill_state of exactly "0" shows 待入账, and any other value, null or empty included,
        // shows 已入账. The constant sits on the left, so a null field simply compares false.
        if ("0" == item.bill_state) {
            holder.setText(R.id.tvMoneyStatus, "待入账")
        } else {
            holder.setText(R.id.tvMoneyStatus, "已入账")
        }
    }

    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
