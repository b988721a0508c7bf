/*
 * Binds ClassImageInfoBean items into the day-info cell layout. For MP4 URLs it shows a
 * VideoFrameTool frame plus the play icon; for other URLs it shows a 210x210 picture without the
 * icon. The checkbox is shown only when strType is "1" and isFabu is true. This adapter sets no
 * checked state and no click handling, so it only displays items.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassImageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.utils.VideoFrameTool

class ClassLibraryImgDayAdapter() :
    BaseQuickAdapter<ClassImageInfoBean, BaseViewHolder>(R.layout.item_class_library_img_day_info) {
    /**
     * Dereferenced with !! whenever strType is "1", so it must not be null then.
     */
    var isFabu: Boolean? = false//是否显示多选
    var strType: String? = ""

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: ClassImageInfoBean)
    }

    override fun convert(holder: BaseViewHolder, item: ClassImageInfoBean) {
        if (StringUtils.isMp4(item.url)) {
            VideoFrameTool.getInstance()
                .loadFirstWithGlide(
                    context,
                    item.url,
                    holder.getView<ImageView>(R.id.lastIV), 5
                )
            // The play icon is set in both branches because a recycled cell may come from an item
            // of the other media type.
            holder.getView<ImageView>(R.id.ivVideoPlay).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.ivVideoPlay).visibility = View.GONE

            ImageUtils.getPic(
                ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                    item.url,
                    "210",
                    "210"
                ),
                holder.getView<ImageView>(R.id.lastIV),
                context,
                R.mipmap.icon_image_square_default
            )
        }


        // Any strType other than "1" hides the checkbox, even when isFabu is true.
        if ("1" == strType) {
            if (isFabu!!) {
                holder.getView<TextView>(R.id.cb_checkbox).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
            }
        } else {
            holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
        }

    }
}
