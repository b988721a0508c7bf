/*
 * Binds one points record to a row with its remark and time. The amount is formatted by
 * MoneyDisposeUtils, and its prefix and colour depend on the sign of point.
 */
package com.ixrelin.v6.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.v6.mine.entity.IntegralDetailBean

class MyIntegralDetailsListAdapter : BaseQuickAdapter<IntegralDetailBean, BaseViewHolder>(
    R.layout.item_my_integral_list_v6, null) {
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: IntegralDetailBean) {
        holder.setText(R.id.tvRemake, item.getRemark())
        holder.setText(R.id.tvTime, item.getIntime())

        // point is parsed as a Double. A value above 0, such as "5", gets "+" and text1852D9. A
        // value of 0 or below, such as "0", gets no added prefix and textEA293B. A null or
        // unparsable point throws, and the catch renders it the same way as a positive value.
        try {
            if(item.getPoint()?.toDouble()!! > 0){
                holder.setText(R.id.tvMoney, "+" + MoneyDisposeUtils.disposeMoney(item.point))
                holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.text1852D9))
            }else{
                holder.setText(R.id.tvMoney, "" + MoneyDisposeUtils.disposeMoney(item.point))
                holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.textEA293B))
            }
        } catch (e: Exception) {
            holder.setText(R.id.tvMoney, "+" + MoneyDisposeUtils.disposeMoney(item.point))
            holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.text1852D9))
        }
    }
}
