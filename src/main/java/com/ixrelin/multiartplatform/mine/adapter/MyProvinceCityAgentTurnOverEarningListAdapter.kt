/*
 * Fills each row of the turnover-earnings list from a ProvinceCityAgentEarningInfoBean, using the
 * same bean type as the recommended-earnings adapter. Where that adapter shows a nickname and an
 * avatar, this one shows turnover_money. BaseQuickAdapter inflates the layout and calls convert
 * for each visible item. The listener is only stored and returned.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentEarningInfoBean
import com.mirinor.baselibrary.utils.TimeTools

class MyProvinceCityAgentTurnOverEarningListAdapter :
    BaseQuickAdapter<ProvinceCityAgentEarningInfoBean, BaseViewHolder>(
        R.layout.itme_my_province_city_agent_turn_over_earning_list,
        null
    ) {

    private var clickListener: ClickListener? =
        null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: ProvinceCityAgentEarningInfoBean) {
        helper.setText(R.id.tvEarningTypeValue, item.income_type)
        // The turnover figure goes into the field that the recommended list uses for the nickname,
        // with no currency sign or formatting.
        helper.setText(R.id.tvEarningComeValue, item.turnover_money)
        helper.setText(R.id.tvEarningMoneyValue, "¥${item.money}")
        helper.setText(R.id.tvEarningTime, TimeTools.formatDateTime(item.add_time))
        // "0" gives the "not credited" label in the main colour, and "1" gives "credited" in red.
        // Any other value leaves the recycled row's previous status in place.
        if ("0" == item.is_add_account()) {
            helper.setText(R.id.tvEarningStatusValue, "未入账")
            helper.setTextColor(
                R.id.tvEarningStatusValue,
                context.resources.getColor(R.color.mainTextColor)
            )
        } else if ("1" == item.is_add_account()) {
            helper.setText(R.id.tvEarningStatusValue, "已入账")
            helper.setTextColor(
                R.id.tvEarningStatusValue,
                context.resources.getColor(R.color.textFF2D1A)
            )
        }

    }
}
