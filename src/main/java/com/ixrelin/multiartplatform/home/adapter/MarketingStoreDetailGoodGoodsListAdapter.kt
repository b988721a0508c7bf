/*
 * Binds each GoodsInfoBean into one row of the premium goods list, showing its name, real price,
 * original price, a sign-up count, and a square course logo. All texts are set on every bind, and
 * the logo only when a course_logo is given.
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

/**
 * Des:营销店-首页--精品商品列表
 */
class MarketingStoreDetailGoodGoodsListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_marketing_store_home_page_good_goods) {

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        holder.setText(R.id.tvTitle,item.name)
        // real_price goes into tvPrice and price into tvOriginalPrice, both shown exactly as
        // received, with no money formatting.
        holder.setText(R.id.tvPrice,item.real_price)
        holder.setText(R.id.tvOriginalPrice,item.price)
        // For example, sale 12 shows as "已报12人".
        holder.setText(R.id.tvSaleCount,"已报"+item.sale+"人")
        // The logo is requested at "180","180" only when course_logo is non-empty. Otherwise
        // ivMarketingStoreLogo keeps its current image.
        if (!StringUtils.isEmpty(item.course_logo)) {
            ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.course_logo, "180", "180"),holder.getView(R.id.ivMarketingStoreLogo),context,R.mipmap.icon_image_square_default)
        }
    }


}
