/*
 * Shows who received red-packet money: avatar, nickname, creation time and the amount with a plus
 * sign. The rows are bound in convert and nothing else. The stored listener is not wired to any
 * view.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyRedToReceiveListAdapter :
    BaseQuickAdapter<RedDetailInfoBean, BaseViewHolder>(
        R.layout.item_my_red_to_receive,
        null
    ) {

    private var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedDetailInfoBean) {
        ImageUtils.getPic(item.avatar, helper.getView(R.id.ivHeadImg), context, R.drawable.shape_gray_0radius_d4d4d4)
        // Both the nickname and the time go through string templates, so a null value would show
        // as the text "null".
        helper.setText(R.id.tvEarningComeValue, "${item.nick_name}")
        helper.setText(R.id.tvUseTime, "${item.create_time}")
        // The amount is formatted by MoneyDisposeUtils.disposeMoney and marked with a plus to show
        // income.
        helper.setText(R.id.tvPriceTotal, "+${MoneyDisposeUtils.disposeMoney(item.money)}")

    }

}
