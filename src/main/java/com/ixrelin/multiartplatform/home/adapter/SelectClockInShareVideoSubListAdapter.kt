/*
 * Binds each VideoDataBean in the nested list to an image loaded from video_url and a checkbox
 * that mirrors isSelect. A click reports only this adapter's position, and the parent adapter adds
 * the outer row index.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class SelectClockInShareVideoSubListAdapter :
    BaseQuickAdapter<VideoDataBean, BaseViewHolder>(R.layout.item_select_clock_in_share_video_sub) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: VideoDataBean) {
        ImageUtils.getPic(
            item.video_url,
            holder.getView<View>(R.id.ivImage) as ImageView,
            context,
            R.mipmap.icon_image_rectangle_default
        )

        //选中状态
        val checkBox: CheckBox = holder.getView<View>(R.id.cb_checkbox) as CheckBox
        // Every item needs a non-null isSelect, because the !! below throws for null.
        val selected: Boolean? = item.isSelect
        checkBox.setChecked(selected!!)

        // The click does not write isSelect. The checkbox shows a changed flag only after the item
        // is updated elsewhere and rebound.
        holder.getView<CheckBox>(R.id.cb_checkbox).setOnClickListener {
            clickListener?.onClickCheckBox(holder.adapterPosition)
        }
    }

    interface ClickListener {
        fun onClickCheckBox(position: Int)
    }
}
