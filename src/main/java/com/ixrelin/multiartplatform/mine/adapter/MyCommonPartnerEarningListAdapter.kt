/*
 * Renders partner earning records in item_my_common_partner_earning_list. convert writes the
 * income type, a three-line source description, the ¥ amount, the formatted add time and the
 * status text. It then colors the status by bill_state.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerEarningInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.NullStringUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyCommonPartnerEarningListAdapter :
    BaseQuickAdapter<PartnerEarningInfoBean, BaseViewHolder>(R.layout.item_my_common_partner_earning_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PartnerEarningInfoBean) {

        holder.setText(R.id.tvEarningTypeValue, item.income_name)
        // The source text is built as nickname(recommend_name), then “school_name” on a new line,
        // then today's turnover on a third line. For example, nick "A", recommender "B" and school
        // "S" give "A(B)", "“S”" and "今日营业额：¥" followed by the formatted total_money. Only
        // nick_name goes through NullStringUtils.disposeNull.
        holder.setText(R.id.tvEarningComeValue,
            NullStringUtils.disposeNull(item.nick_name)+"("+item.recommend_name+")"+"\n"+"“"+item.school_name+"”"+"\n"+
                    "今日营业额：¥"+ MoneyDisposeUtils.disposeMoney(item.total_money))
        // The amount gets a ¥ prefix in front of the disposeMoney output.
        holder.setText(R.id.tvEarningMoneyValue, "¥"+MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvEarningTime, TimeTools.formatDateTime(item.add_time))
        holder.setText(R.id.tvEarningStatusValue, item.state_name)

        // bill_state "0" uses the main text color and "1" uses textFF2D1A. Any other value sets no
        // color, so the status keeps whatever color the recycled view already had.
        if("0" ==item.bill_state){
            holder.setTextColor(R.id.tvEarningStatusValue,context.resources.getColor(R.color.mainTextColor))
        }else if("1" == item.bill_state){
            holder.setTextColor(R.id.tvEarningStatusValue,context.resources.getColor(R.color.textFF2D1A))
        }
    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
