/*
 * Lists class activities, one row per ClassActiveInfoBean, showing the name and add_time as text.
 * The cover URL is rewritten to a fixed 260 by 160 size before it is loaded into the rounded image
 * view, with the rectangular default picture as the fallback resource.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassActiveInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class HomeClassActiveListAdapter :
    BaseQuickAdapter<ClassActiveInfoBean, BaseViewHolder>(R.layout.item_home_class_active) {
    override fun convert(
        holder: BaseViewHolder,
        item: ClassActiveInfoBean
    ) {

        holder.setText(R.id.title,item.name)
        // add_time is shown through toString, as the raw value with no date formatting.
        holder.setText(R.id.tvTime,item.add_time.toString())
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.cover,
                "260",
                "160"
            ),
            holder.getView(R.id.riv),context,
            R.mipmap.icon_image_rectangle_default)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:ClassActiveInfoBean)
    }
}
