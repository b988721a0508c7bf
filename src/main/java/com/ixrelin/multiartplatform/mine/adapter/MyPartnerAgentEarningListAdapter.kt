/*
 * Binds PartnerAgentOrderInfoBean orders to item_my_partner_agent_earning_list rows. Each row
 * shows a +income amount, the order id, the pay time cut to minutes, and a note giving the date
 * income starts. Taps on the root layout report the row's layout position to clickListener, and
 * the host looks up the item itself.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentOrderInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools
import java.util.Date

/**
 * @Description:        我的-收益 列表Adapter
 */
class MyPartnerAgentEarningListAdapter :
    BaseQuickAdapter<PartnerAgentOrderInfoBean, BaseViewHolder>(R.layout.item_my_partner_agent_earning_list) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: PartnerAgentOrderInfoBean) {
        holder.setText(R.id.tvDetailsMoney, "+" + MoneyDisposeUtils.disposeMoney(item.income_money))
        holder.setText(R.id.tvBuyCount, "买入一份(ID:" + item.order_id + ")")
        // Both time lines depend on pay_time parsing as yyyy-MM-dd HH:mm:ss, so they share one try
        // block.
        try {
            holder.setText(
                R.id.tvTime,
                TimeTools.formatDateTime(item.pay_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm").toString()
            )
            holder.setText(
                R.id.tvCaleEarningTime,
                "注：" + DateUtils.parseCustomFormat(
                    Date(DateUtils.YmdHmsToDate(item.pay_time).time + (1 * 24 * 60 * 60 * 1000)),
                    "yyyy年MM月dd日"
                ) + "开始计算收益"
            )
        } catch (e: Exception) {
            // Any exception from either formatting step lands here. tvTime then shows the
            // unformatted pay_time even if its own formatting had succeeded, and tvCaleEarningTime
            // is not set on this path.
            holder.setText(R.id.tvTime, item.pay_time.toString())
        }
        holder.getView<LinearLayout>(R.id.llRoot).setOnClickListener {
            // layoutPosition is read at click time, so it reflects the row's current place rather
            // than its place when it was bound.
            clickListener?.onClickDetails(holder.layoutPosition)
        }
    }

    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(adapterPosition: Int)
    }

}
