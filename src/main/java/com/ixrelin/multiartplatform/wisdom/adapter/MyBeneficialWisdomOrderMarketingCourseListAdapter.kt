/*
 * Renders marketing-course order rows. For each MarketingCourseInfoBean, convert fills the title,
 * paid price and creation time text views and hands the image URL to ImageUtils for the ivImg
 * view.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean

class MyBeneficialWisdomOrderMarketingCourseListAdapter() : BaseQuickAdapter<MarketingCourseInfoBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_order_marketing_course_list) {

    var clickListener: MyBeneficialWisdomOrderMarketingCourseListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MarketingCourseInfoBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvPrice, item.pay_price)
        holder.setText(R.id.tvTime, item.create_time)
        // The raw item.img URL goes to ImageUtils unchanged, unlike the recommended-list adapters,
        // which first pass it through the fixed-size URL helper; a square mipmap resource is the
        // last argument.
        ImageUtils.getPic(item.img, holder.getView(R.id.ivImg), context, R.mipmap.icon_image_square_default)
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
