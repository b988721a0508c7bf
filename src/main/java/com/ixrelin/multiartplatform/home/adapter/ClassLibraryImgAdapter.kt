/*
 * Binds each ClassImageInfoBean to a cell with a cover, a count label and an optional title. For
 * URLs that StringUtils.isMp4 accepts, VideoFrameTool loads a frame into lastIV; other URLs load a
 * 210x210 picture. The checkbox appears only when strType is "1" and isFabu is true. A tap copies
 * the checkbox state into item.select and notifies the listener, but only while clickListener is
 * non-null.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.CheckBox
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

class ClassLibraryImgAdapter() :
    BaseQuickAdapter<ClassImageInfoBean, BaseViewHolder>(R.layout.item_class_library_img_info) {

    /**
     * Dereferenced with !! only when strType is "1".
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
                    holder.getView(R.id.lastIV), 5
                )
        } else {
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


        // Both conditions must hold; any other strType, including the default empty string, hides
        // the checkbox whatever isFabu is.
        if ("1" == strType) {
            if (isFabu!!) {
                holder.getView<TextView>(R.id.cb_checkbox).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
            }
        } else {
            holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
        }

        // Count is shown with the unit character appended, e.g. count "3" displays "3张".
        holder.setText(R.id.tvImageCount, item.count + "张")

        if (!StringUtils.isEmpty(item.name)) {
            holder.getView<TextView>(R.id.tvImageTitle).visibility = View.VISIBLE
            holder.setText(R.id.tvImageTitle, item.name.toString())
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so cells with and without titles
            // keep the same height.
            holder.getView<TextView>(R.id.tvImageTitle).visibility = View.INVISIBLE
        }

        holder.getView<CheckBox>(R.id.cb_checkbox).setOnClickListener(View.OnClickListener {
            // With no listener set, the tap only toggles the checkbox and item.select keeps its
            // old value.
            clickListener?.run {
                item.select = holder.getView<CheckBox>(R.id.cb_checkbox).isChecked
                clickListener?.onClickDetails(item)
            }

        })
    }
}
