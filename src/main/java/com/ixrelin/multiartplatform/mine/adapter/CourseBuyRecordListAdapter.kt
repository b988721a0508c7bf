/*
 * Binds each SynthesisOrderInfoBean into a purchase record row with course name, order amount,
 * creation time and a payment-state label chosen from state.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.SynthesisOrderInfoBean

class CourseBuyRecordListAdapter : BaseQuickAdapter<SynthesisOrderInfoBean, BaseViewHolder>(
    R.layout.item_course_buy_record
) {

    override fun convert(holder: BaseViewHolder, item: SynthesisOrderInfoBean) {
        holder.setText(R.id.tvTitle, item.course_name.toString())
        holder.setText(R.id.tvMoney, item.order_money.toString())
        holder.setText(R.id.tvTime, item.create_time.toString())
        // Only a state of exactly "1" gets the completed-payment label; any other value, including
        // null, gets the failed label.
        if ("1" == item.state) {
            holder.setText(R.id.tvOrderState, "支付完成")
        } else {
            holder.setText(R.id.tvOrderState, "支付失败")
        }
        // Compares the holder's adapter position with the last index of data to pick out the final
        // row.
        if (holder.adapterPosition == data.size - 1) {
            holder.setVisible(R.id.vLine, false)
        } else {
            holder.setVisible(R.id.vLine, false)
        }
    }


    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: SynthesisOrderInfoBean)
    }


}
