/*
 * Renders each McnProvinceCityAgentEarningInfoBean of the agent turnover earnings list. The type
 * code gives the commission label, and the source cell shows the turnover amount. isAddAccount
 * decides both the status text and its color.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

//省代市代  营业额收益
class MyMcnProvinceCityAgentTurnOverEarningListAdapter : BaseQuickAdapter<McnProvinceCityAgentEarningInfoBean, BaseViewHolder>(R.layout.itme_my_province_city_agent_turn_over_earning_list) {
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: McnProvinceCityAgentEarningInfoBean) {
        // The code map matches the recommendation list: 4 is city, 6 is province and every other
        // code shows --.
        if ("4".equals(item!!.type)){
            holder!!.setText(R.id.tvEarningTypeValue, "市代合伙人提成")
        }else if("6".equals(item!!.type)){
            holder!!.setText(R.id.tvEarningTypeValue, "省代合伙人提成")
        }else{
            holder!!.setText(R.id.tvEarningTypeValue,"--")
        }

        // turnoverMoney is printed as-is. Appending an empty string makes a null value appear as
        // null.
        holder!!.setText(R.id.tvEarningComeValue, item!!.turnoverMoney + "")

        holder!!.setText(R.id.tvEarningMoneyValue,"¥"+item!!.money + "")

        holder!!.setText(R.id.tvEarningTime,item!!.addtime)

        // An isAddAccount value of 0 shows 未入账 in mainTextColor, and 1 shows 已入账 in textFF2D1A.
        // Other values set neither the text nor the color here.
        if ("0".equals(item!!.isAddAccount)){
            holder!!.setText(R.id.tvEarningStatusValue, "未入账")
            holder.setTextColor(R.id.tvEarningStatusValue, context.getResources().getColor(R.color.mainTextColor));
        }else if ("1".equals(item!!.isAddAccount)){
            holder!!.setText(R.id.tvEarningStatusValue, "已入账")
            holder.setTextColor(R.id.tvEarningStatusValue, context.getResources().getColor(R.color.textFF2D1A));
        }

    }



    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
