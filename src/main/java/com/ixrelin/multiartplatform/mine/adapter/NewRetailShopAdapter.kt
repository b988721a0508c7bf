/*
 * Shows each retail shop with name, address and a square cover, and tints the row when the shop's
 * bean is marked selected. The adapter only reads isSelect, so changing the highlight means
 * updating the bean and rebinding the row.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.NewRetailShopBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class NewRetailShopAdapter:BaseQuickAdapter<NewRetailShopBean, BaseViewHolder>(R.layout.item_my_new_retail_shop_info) {
    override fun convert(holder: BaseViewHolder, item: NewRetailShopBean) {
        // isSelect must be non-null or the !! throws. A selected row gets a pale red background
        // (#F9E1E1), and any other row gets white.
        if(item.isSelect!!){
            // Both branches set a colour because recycled rows would otherwise keep the previous
            // item's highlight.
            holder.getView<LinearLayout>(R.id.llRoot).setBackgroundColor(Color.parseColor("#F9E1E1"))
        }else{
            holder.getView<LinearLayout>(R.id.llRoot).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.setText(R.id.tvShopName,item.shop_name)
        holder.setText(R.id.tvShopAddress,item.address)
        // The shop image URL is rewritten to request a fixed 220 by 220 size before loading.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.shop_img,"220","220"),holder.getView(R.id.image_view_cover),context, R.mipmap.icon_image_square_default)
    }
}
