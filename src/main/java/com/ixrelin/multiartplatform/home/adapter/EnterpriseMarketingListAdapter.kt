/*
 * Binds each ShopInfoBean in the list to an item_enterprise_marketing_list row. convert fills the
 * text views with the school name, address, distance, trade name and two tags, then loads the
 * school logo at a fixed 220 by 220 size.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class EnterpriseMarketingListAdapter : BaseQuickAdapter<ShopInfoBean, BaseViewHolder>(R.layout.item_enterprise_marketing_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShopInfoBean) {
        holder.setText(R.id.tvPublicTitle, item.school_name)
        holder.setText(R.id.tvClassification, item.school_address + "")
        // The km suffix is appended to whatever distance holds, so a distance of 3.5 shows as
        // 3.5km.
        holder.setText(R.id.tvDistance, item.distance + "km")
        holder.setText(R.id.tvContent, item.trade_name)
        holder.setText(R.id.tvTag1, item.tip1)
        holder.setText(R.id.tvTag2, item.tip2)
        // getFixedSizeImageUrl first rewrites the logo URL for a 220 by 220 size, and ImageUtils
        // then loads it into ivImage with icon_image_square_default passed as the default image.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.school_logo,"220","220"), holder.getView(R.id.ivImage), context, R.mipmap.icon_image_square_default)
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean?)
    }
}
