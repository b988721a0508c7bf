/*
 * Binds each FundDetailBean withdrawal record into an item_my_draw_money_to_wechat_record_list
 * row. BaseQuickAdapter calls convert for each row it shows, and convert fills in the status, a
 * fixed type label, the formatted amount and the time.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

/**
 * @Description:     我的-提现到微信零钱-提现记录 列表Adapter
 */
class MyDrawMoneyToWeChatRecordListAdapter :
    BaseQuickAdapter<FundDetailBean, BaseViewHolder>(R.layout.item_my_draw_money_to_wechat_record_list) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: FundDetailBean) {
        // If state_name is null, Kotlin's toString() yields the literal text "null" rather than
        // throwing.
        holder.setText(R.id.tvDrawMoneyStatus,item.state_name.toString())
        holder.setText(R.id.tvDrawMoneyTypeText,"提现到微信零钱")
        // The amount is shown only after MoneyDisposeUtils.disposeMoney has formatted it.
        holder.setText(R.id.tvDrawMoney,MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvDrawMoneyTime,item.add_time)

    }


    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
