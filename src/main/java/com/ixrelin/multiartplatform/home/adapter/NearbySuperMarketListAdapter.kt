/*
 * Binds each SuperMarketInfoBean to a store row showing name, address, a 220 by 220 cover and a
 * distance in kilometres. Taps on the navigation area go to clickListener.onClickNavigation with
 * the bound item.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.SuperMarketInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class NearbySuperMarketListAdapter : BaseQuickAdapter<SuperMarketInfoBean, BaseViewHolder>
    (R.layout.item_supermarket_info){
    var clickListener: ClickListener? = null
    /**
     * Selects the distance style. "1" hides the distance label and divider and renders, for
     * example, distance 1.2 as 距您1.2km. Any other value, including the default empty string or
     * null, shows both and renders 1.2km.
     */
    var type: String? = ""

    override fun convert(holder: BaseViewHolder, item: SuperMarketInfoBean){
        holder.setText(R.id.tvSupermarketName, item.shop_name)
        if ("1"==type) {
            holder.setVisible(R.id.tvDistanceKey, false)
            holder.setVisible(R.id.view_line, false)
            holder.setText(R.id.tvDistance, "距您" + item.distance + "km")
        }else {
            holder.setVisible(R.id.tvDistanceKey, true)
            holder.setVisible(R.id.view_line, true)
            holder.setText(R.id.tvDistance, item.distance + "km")
        }
        holder.setText(R.id.tvLocation, item.address)

        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.shop_img, "220", "220"), holder.getView(R.id.ivCover), context,R.mipmap.icon_image_square_default)

        // The listener is read at tap time, so it may be assigned after rows bind. While it is
        // null, the tap does nothing.
        holder.getView<LinearLayout>(R.id.llNavigation).setOnClickListener {
            clickListener?.onClickNavigation(item)
        }
    }

    interface ClickListener{
        fun onClickNavigation(v: SuperMarketInfoBean)
    }

}
