/*
 * Fills each row of the recommended-earnings list from a ProvinceCityAgentEarningInfoBean: the
 * earning type, the source user's nickname and avatar, the amount, a formatted time and a credited
 * status. BaseQuickAdapter inflates the given layout for each row and calls convert for every
 * visible item, so all binding happens there. The nested listener is stored through the getter and
 * setter, and convert never calls it.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyProvinceCityAgentRecommendedEarningListAdapter :
    BaseQuickAdapter<ProvinceCityAgentEarningInfoBean, BaseViewHolder>(
        R.layout.item_my_province_city_agent_recommended_earning_list,
        null
    ) {

    /**
     * Null until setClickListener is called.
     */
    private var clickListener: MyProvinceCityAgentRecommendedEarningListAdapter.ClickListener? =
        null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    fun getClickListener(): MyProvinceCityAgentRecommendedEarningListAdapter.ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: MyProvinceCityAgentRecommendedEarningListAdapter.ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: ProvinceCityAgentEarningInfoBean) {
        helper.setText(R.id.tvEarningTypeValue, item.income_type)
        helper.setText(R.id.tvEarningComeValue, item.nick_name)
        // The amount is put after a yen sign without formatting, unlike the other adapters, which
        // pass amounts through MoneyDisposeUtils.disposeMoney.
        helper.setText(R.id.tvEarningMoneyValue, "¥${item.money}")
        // The raw add_time goes through TimeTools.formatDateTime before display.
        helper.setText(R.id.tvEarningTime, TimeTools.formatDateTime(item.add_time))
        // Loads the avatar into ivHeadImg, with the grey shape drawable as the last argument.
        ImageUtils.getPic(
            item.avatar,
            helper.getView(R.id.ivHeadImg),
            context,
            R.drawable.shape_gray_0radius_d4d4d4
        )
        // is_add_account() is compared as a string: "0" shows "not credited" in the main text
        // colour. Any value other than "0" or "1" changes neither branch, so a recycled row keeps
        // its last status text and colour.
        if ("0" == item.is_add_account()) {
            helper.setText(R.id.tvEarningStatusValue, "未入账")
            helper.setTextColor(
                R.id.tvEarningStatusValue,
                context.resources.getColor(R.color.mainTextColor)
            )
        } else if ("1" == item.is_add_account()) {
            // "1" shows "credited" in the red text colour.
            helper.setText(R.id.tvEarningStatusValue, "已入账")
            helper.setTextColor(
                R.id.tvEarningStatusValue,
                context.resources.getColor(R.color.textFF2D1A)
            )
        }

    }
}
