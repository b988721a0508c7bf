/*
 * Lists recommended video cases as large cards, each showing the case name and a cover resized to
 * 690 by 360. The sizes are wider than those of the other home lists, to suit the larger card.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean

class HomeHotRecommendedAdapter :
    com.chad.library.adapter.base.BaseQuickAdapter<VideoCaseInfoBean, BaseViewHolder>(R.layout.item_hot_recommended_info) {
    override fun convert(
        holder: BaseViewHolder,
        item: VideoCaseInfoBean
    ) {

        // name goes through toString before it reaches setText, so a null name is written as the
        // text "null".
        holder.setText(R.id.title,item.name.toString())
        // The rectangular default picture is passed as the fallback resource for the cover.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.cover,
                "690",
                "360"
            ),
            holder.getView(R.id.riv),context,
            R.mipmap.icon_image_rectangle_default)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:MessageInfoBean)
    }
}
