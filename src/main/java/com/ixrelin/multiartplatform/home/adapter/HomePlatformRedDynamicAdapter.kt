/*
 * Binds each red-packet news item to one row of item_home_platform_red_dynamic, showing its title,
 * end time, remaining count with distance, and a cover image. The BaseQuickAdapter base calls
 * convert for each row it binds, and convert sets every text on each call, so a reused row always
 * gets this item's values.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

/**
 * Des:首页-平台-红包动态-adapter
 */
class HomePlatformRedDynamicAdapter :
    BaseQuickAdapter<PlatRedPacketNewsInfoBean, BaseViewHolder>(R.layout.item_home_platform_red_dynamic) {

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PlatRedPacketNewsInfoBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, "结束时间:" + item.end_time)
        // The pieces are joined by plain concatenation; for example, remain_count 3 and distance
        // 120 give "红包剩余:3| 距离:120m".
        holder.setText(R.id.tvRedInfo, "红包剩余:" + item.remain_count + "| " + "距离:" + item.distance + "m")
        // The cover URL is requested at the size pair "260","160", with the rectangle placeholder
        // passed as the default image.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.cover, "260", "160"),
            holder.getView(R.id.ivMarketingStoreLogo), context, R.mipmap.icon_image_rectangle_default
        )
    }


}
