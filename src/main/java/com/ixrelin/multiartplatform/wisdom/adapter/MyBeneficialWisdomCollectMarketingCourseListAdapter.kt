/*
 * Binds MarketingCourseInfoBean entries into rows showing a title, a pay price and an image, with
 * a gray shape drawable as the image placeholder.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean

class MyBeneficialWisdomCollectMarketingCourseListAdapter :
    BaseQuickAdapter<MarketingCourseInfoBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_collect_marketing_course_list, null) {
    override fun convert(holder: BaseViewHolder, item: MarketingCourseInfoBean) {
        holder.setText(R.id.tvTitle, item.title)
        // pay_price is shown exactly as stored, with no currency sign or formatting added.
        holder.setText(R.id.tvPayPrice, item.pay_price)
        // The image URL is loaded as it is, without requesting a fixed size.
        ImageUtils.getPic(item.img, holder.getView(R.id.image), context, R.drawable.shape_gray_0radius_d4d4d4)
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        /**
         * 详情
         */
        fun onClickDetails(v: MessageInfoBean)
    }
}
