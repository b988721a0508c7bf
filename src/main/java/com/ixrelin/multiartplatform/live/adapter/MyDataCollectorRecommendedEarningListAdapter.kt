/*
 * Binds a recommended-earnings record to a row with the source name, amount, date, an avatar and
 * an entry status; the earning type is fixed to "--".
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningListInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

/**
 * description: 资料专员-收益-推荐收益列表
 */
class MyDataCollectorRecommendedEarningListAdapter : BaseQuickAdapter<DataCollectorEarningListInfoBean, BaseViewHolder>(R.layout.item_my_common_partner_recommended_earning_list) {
    var clickListener: ClickListener? = null

    /**
     * Unlike the regular list, the source is the bare realName without disposeNull, and an avatar
     * is loaded, with a grey shape used as the placeholder. The amount is formatted by
     * MoneyDisposeUtils.disposeMoney with a "¥" prefix, and create_time is shown unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: DataCollectorEarningListInfoBean) {
        //收益类型
        holder.setText(R.id.tvEarningTypeValue, "--")
        //收益来自
        holder.setText(R.id.tvEarningComeValue, item.realName)
        //收益
        holder.setText(R.id.tvEarningMoneyValue, "¥" + MoneyDisposeUtils.disposeMoney(item.money))
        //收益日期
        holder.setText(R.id.tvEarningTime, item.create_time)
        //头像
        ImageUtils.getPic(item.avatar, holder.getView<ImageView>(R.id.ivCommonStoreRecommendedHead), context, R.drawable.shape_gray_0radius_d4d4d4)
        //收益状态
        if ("0".equals(item.bill_state)) {
            // bill_state "0" shows the uncredited label in the main text color.
            holder.setText(R.id.tvEarningStatusValue, "未入账")
            holder.setTextColor(R.id.tvEarningStatusValue, context.resources.getColor(R.color.mainTextColor))
        } else if ("1".equals(item.bill_state)) {
            // bill_state "1" shows the credited label in red. A null or other value leaves the
            // status view as the recycled row last set it.
            holder.setText(R.id.tvEarningStatusValue, "已入账")
            holder.setTextColor(R.id.tvEarningStatusValue, context.resources.getColor(R.color.textFF2D1A))
        }

    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
