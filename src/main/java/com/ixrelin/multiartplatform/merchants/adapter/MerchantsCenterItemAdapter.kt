/*
 * Binds each MallInfoBean to one list row: the name text comes from school_name, and the image
 * view loads school_logo through ImageUtils.getPic.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MerchantsCenterItemAdapter :BaseQuickAdapter<MallInfoBean, BaseViewHolder>(R.layout.item_merchants_content) {
    override fun convert(holder: BaseViewHolder, item: MallInfoBean) {
        holder.setText(R.id.tvMallName,item.school_name)
        // The getView result is cast to ImageView, so the layout's ivGoodsImg must be an
        // ImageView. The square default mipmap is the placeholder image.
        ImageUtils.getPic(item.school_logo, holder.getView(R.id.ivGoodsImg) as ImageView,context,R.mipmap.icon_image_square_default)

    }
}
