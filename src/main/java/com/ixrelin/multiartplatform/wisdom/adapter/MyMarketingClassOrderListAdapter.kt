/*
 * Renders marketing-class order rows: for each MarketingCourseInfoBean, convert writes the title,
 * paid price, order number and creation time into four text views, then loads the image into
 * ivImg.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean

class MyMarketingClassOrderListAdapter() : BaseQuickAdapter<MarketingCourseInfoBean, BaseViewHolder>(R.layout.item_my_marketing_class_order_list) {

    var clickListener: MyMarketingClassOrderListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MarketingCourseInfoBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvPrice, item.pay_price)
        // The order number is what this row adds over the beneficial-wisdom course order row,
        // which binds the same bean type without it.
        holder.setText(R.id.tvOrdersNumber, item.order_no)
        holder.setText(R.id.tvTime, item.create_time)
        ImageUtils.getPic(item.img, holder.getView(R.id.ivImg), context, R.mipmap.icon_image_square_default)
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
