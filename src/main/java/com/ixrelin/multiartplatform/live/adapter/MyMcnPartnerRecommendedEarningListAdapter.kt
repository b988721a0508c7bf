/*
 * Renders each McnPartnerEarningInfoBean of the recommendation earnings list. The incomeType code
 * picks a label, and then the source name and avatar, the amount, createTime and days are filled
 * in. The days text is always drawn in textFF2D1A.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

//我的经纪合伙人 收益 推荐收益
class MyMcnPartnerRecommendedEarningListAdapter : BaseQuickAdapter<McnPartnerEarningInfoBean, BaseViewHolder>(R.layout.item_my_common_partner_recommended_earning_list) {
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: McnPartnerEarningInfoBean) {
        // Codes 1 and 2 map to the prospective and full partner recommendation labels. Code 0 or
        // any other value, null included, clears the label.
        if ("1".equals(item!!.incomeType)){
            holder!!.setText(R.id.tvEarningTypeValue, "准经济合伙人推荐收益")
        }else if ("2".equals(item!!.incomeType)){
            holder!!.setText(R.id.tvEarningTypeValue, "经济合伙人推荐收益")
        }else{
            holder!!.setText(R.id.tvEarningTypeValue, "")
        }
        // Appending an empty string turns realName into text, so a null name appears as null.
        holder!!.setText(R.id.tvEarningComeValue, item!!.realName + "")
        holder!!.setText(R.id.tvEarningMoneyValue, "¥"+ MoneyDisposeUtils.disposeMoney(item!!.money))
        holder!!.setText(R.id.tvEarningTime, item!!.createTime)

        // The source avatar is loaded into tvEarningComeValueHead, which is fetched here as an
        // ImageView.
        ImageUtils.getPic(item!!.avatar, holder.getView<ImageView>(R.id.tvEarningComeValueHead), context, R.drawable.shape_gray_0radius_d4d4d4)
        holder!!.setText(R.id.tvEarningStatusValue, item!!.days)

        holder.setTextColor(R.id.tvEarningStatusValue, context.getResources().getColor(R.color.textFF2D1A));
    }


    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
