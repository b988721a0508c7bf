/*
 * Shows each RedPacketGoodsOrderInfoBean purchase as an item_my_panda_red_buy_record_list row with
 * its name, order number, pay time and a ¥-prefixed order amount.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean

/**
 * @Description:    我的红包购买记录列表Adapter
 */
class MyPandaRedBuyRecordListAdapter :
    BaseQuickAdapter<RedPacketGoodsOrderInfoBean, BaseViewHolder>(R.layout.item_my_panda_red_buy_record_list) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: RedPacketGoodsOrderInfoBean) {
        // toString() on a null field shows the text "null" instead of failing.
        holder.setText(R.id.tvTitle, item.name.toString())
        holder.setText(R.id.tvRedIdNum, item.order_no.toString())
        holder.setText(R.id.tvRedTime, item.pay_time.toString())
        // order_money is concatenated as-is, not passed through MoneyDisposeUtils, so a value of
        // 12.5 shows as ¥12.5.
        holder.setText(R.id.tvRedMoney, "¥" + item.order_money)

    }

    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDrawMoney(v: RedInfoBean, index: Int)
    }

}
