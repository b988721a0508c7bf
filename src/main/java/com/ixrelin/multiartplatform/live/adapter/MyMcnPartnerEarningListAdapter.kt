/*
 * Renders each McnPartnerEarningInfoBean into a partner earnings row. convert maps the incomeType
 * code to a label, then fills the source, amount, time and days views. Every branch sets each text
 * view, so a reused row view always shows the current item's values.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.NullStringUtils

//我的经纪合伙人 收益
class MyMcnPartnerEarningListAdapter : BaseQuickAdapter<McnPartnerEarningInfoBean, BaseViewHolder>(R.layout.item_my_common_partner_earning_list) {
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: McnPartnerEarningInfoBean) {
        // The literal-first equals lets a null incomeType fall through to the empty label instead
        // of throwing. Codes 0, 1 and 2 get their own labels.
        if ("0".equals(item!!.incomeType)){
            holder!!.setText(R.id.tvEarningTypeValue, "买课收益")
        }else if ("1".equals(item!!.incomeType)){
            holder!!.setText(R.id.tvEarningTypeValue, "直播结束收益")
        }else if ("2".equals(item!!.incomeType)){
            holder!!.setText(R.id.tvEarningTypeValue, "下级团队流水")
        }else{
            holder!!.setText(R.id.tvEarningTypeValue, "")
        }

        // The source cell has three lines: the name passed through NullStringUtils.disposeNull,
        // the team name, and today's turnover built from the same money value as the amount cell.
        holder!!.setText(R.id.tvEarningComeValue, NullStringUtils.disposeNull(item!!.userName) + "\n" + item.teamName + "”\n今日营业额：¥"+ MoneyDisposeUtils.disposeMoney(item.money))
        holder!!.setText(R.id.tvEarningMoneyValue, "¥"+ MoneyDisposeUtils.disposeMoney(item!!.money))
        holder!!.setText(R.id.tvEarningTime, item!!.addtime)
        holder!!.setText(R.id.tvEarningStatusValue, item!!.days)
    }


    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
