/*
 * Binds each earning record to one row of the item_my_beneficial_wisdom_earning_details layout.
 * BaseQuickAdapter inflates that layout for each row and calls convert with the row's bean, which
 * copies the scheme name, creation time and money values into three text views.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.BeneficialWisdomEarningDetailInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyBeneficialWisdomEarningDetailsAdapter() : BaseQuickAdapter<BeneficialWisdomEarningDetailInfoBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_earning_details) {

    var clickListener: MyBeneficialWisdomEarningDetailsAdapter.ClickListener? = null

    /**
     * No image is loaded here, so rows differ only in these three texts.
     */
    override fun convert(holder: BaseViewHolder, item: BeneficialWisdomEarningDetailInfoBean) {
        holder.setText(R.id.tvTitle, item.scheme_name)
        holder.setText(R.id.tvEarningTime, item.create_time)
        holder.setText(R.id.tvEarningCount, item.money)

    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
