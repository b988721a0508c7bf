/*
 * Binds each PlatRedPacketNewsInfoBean to a platform-dynamic row. The row shows the title, end
 * time, remaining red-packet count with a distance in metres, and a 260 by 160 cover. Taps on the
 * share area go to clickListener.onClickDetails.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class PlatformDynamicListAdapter : BaseQuickAdapter<PlatRedPacketNewsInfoBean, BaseViewHolder>
    (R.layout.item_inner_platform_dynamic){
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PlatRedPacketNewsInfoBean){
        holder.setText(R.id.tvContent, item.title)
        holder.setText(R.id.tvTime, "结束时间:" + item.end_time)
        // For example, remain_count 5 and distance 120 render as 红包剩余:5| 距离:120m. A null in either
        // field appears as "null".
        holder.setText(R.id.tvRedInfo, "红包剩余:" + item.remain_count + "| 距离:" + item.distance + "m")
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.cover, "260", "160"), holder.getView(R.id.ivCover), context, R.mipmap.icon_image_rectangle_default)
        holder.getView<LinearLayout>(R.id.llShare).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener{
        fun onClickDetails(v: PlatRedPacketNewsInfoBean)
    }

}
