/*
 * Renders recommended marketing-course rows: convert shows the title, fee, start time and a
 * sign-up count, then loads a cover image whose URL comes from the size helper with 180 by 180.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean

class RecommendedMarketingCourseListAdapter() : BaseQuickAdapter<MarketingCourseInfoBean, BaseViewHolder>(R.layout.item_recommended_marketing_course_list) {

    var clickListener: RecommendedMarketingCourseListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MarketingCourseInfoBean) {
        holder.setText(R.id.tvTitle, item.title)
        // The price shown is fee, not pay_price as in the order lists.
        holder.setText(R.id.tvPrice, item.fee)
        holder.setText(R.id.tvStartTime, item.start_time)
        // buy_count is inserted as-is between 已报 and 人, so a count of 12 reads 已报12人; a null value
        // would be printed by the string template as the text null.
        holder.setText(R.id.tvBaoMingCount, "已报${item.buy_count}人")
        val fixedSizeImageUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img,"180","180")
        ImageUtils.getPic(fixedSizeImageUrl, holder.getView(R.id.ivImg), context, R.drawable.shape_gray_0radius_d4d4d4)
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
