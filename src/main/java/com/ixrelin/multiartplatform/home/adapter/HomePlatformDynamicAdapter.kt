package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.PlatNewsInfoBean

/**
 * Lists platform news rows, each with a title, the add_time string as given, a view count line and
 * an image resized to 260 by 160. For example, a view_count of 12 shows "12次浏览".
 */
class HomePlatformDynamicAdapter :
    BaseQuickAdapter<PlatNewsInfoBean, BaseViewHolder>(R.layout.item_home_platform_dynamic) {
    override fun convert(
        holder: BaseViewHolder,
        item: PlatNewsInfoBean
    ) {

        holder.setText(R.id.title,item.title)
        holder.setText(R.id.tvTime,item.add_time)
        holder.setText(R.id.tvView,"${item.view_count}次浏览")
        // The rectangular default picture is passed as the fallback resource for the news image.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.img,
                "260",
                "160"
            ),
            holder.getView(R.id.riv),context,
            R.mipmap.icon_image_rectangle_default)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:MessageInfoBean)
    }
}
