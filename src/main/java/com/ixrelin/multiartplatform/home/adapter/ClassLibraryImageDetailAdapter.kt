/*
 * Binds each ClassImageInfoBean to a grid cell. URLs containing ".mp4" get a video thumbnail and a
 * play icon, and other URLs get a 210x210 resized picture. When isFabu is true the checkbox is
 * shown and its checked state mirrors item.select. A tap writes the new state back into the item
 * and then notifies clickListener, so callers read the selection from the adapter's data list.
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
import com.ixrelin.multiartplatform.utils.MyVideoAsyncTask

class ClassLibraryImageDetailAdapter() :
    BaseQuickAdapter<ClassImageInfoBean, BaseViewHolder>(R.layout.item_class_library_img_day_info) {
    /**
     * Dereferenced with !! on every bind, so it must never be set to null.
     */
    var isFabu: Boolean? = false//是否显示多选

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: ClassImageInfoBean)
    }

    override fun convert(holder: BaseViewHolder, item: ClassImageInfoBean) {
        // url is force-unwrapped, so a null url throws. The test is a plain substring match, so
        // "a.mp4?x=1" also counts as video.
        if (item.url!!.contains(".mp4")) {
            holder.getView<ImageView>(R.id.ivVideoPlay).visibility = View.VISIBLE
            MyVideoAsyncTask(holder.getView<ImageView>(R.id.lastIV)).execute(item.url)
        } else {
            // Visibility is set in both branches because a recycled cell may still show the play
            // icon from a video item.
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

        if (isFabu!!) {
            holder.getView<TextView>(R.id.cb_checkbox).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
        }

        // Restored on every bind because a recycled CheckBox keeps the previous item's checked
        // state.
        holder.getView<CheckBox>(R.id.cb_checkbox).isChecked = item.select == true
        holder.getView<CheckBox>(R.id.cb_checkbox).setOnClickListener(View.OnClickListener {
            // The CheckBox has already toggled when the click listener runs, so isChecked is the
            // new value.
            item.select = holder.getView<CheckBox>(R.id.cb_checkbox).isChecked
            clickListener?.onClickDetails(item)
        })
    }
}
