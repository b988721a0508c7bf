/*
 * Binds GoodsInfoBean items to the particularly-recommended rows of a store detail page. Each row
 * shows the item's name and real_price text and its course logo at a fixed 216 by 216 size.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils

class MarketingStoreDetailParticularlyRecommendedListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_marketing_store_home_page_particularly_recommended) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvMoney, item.real_price)
        // The logo is loaded only when course_logo is non-empty; otherwise convert leaves ivImage
        // untouched.
        if (!StringUtils.isEmpty(item.course_logo)) {
            ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.course_logo,"216","216"), holder.getView(R.id.ivImage), context, R.mipmap.icon_image_square_default)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean?)
    }
}
