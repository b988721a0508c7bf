/*
 * Shows one video inside a MyVideoListAdapter row: a cover image loaded from the video URL and a
 * play button. The enclosing adapter assigns clickListener and turns the child position reported
 * here into a (parent, child) pair.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyVideoSubListAdapter:BaseQuickAdapter<VideoDataBean, BaseViewHolder>(R.layout.item_select_clock_in_share_video_sub) {
    var clickListener: ClickListener? = null
    override fun convert(helper: BaseViewHolder, item: VideoDataBean) {
        //加载视频第一帧
        ImageUtils.getPic(item.video_url,helper?.getView<ImageView>(R.id.image_view_cover),context, R.mipmap.icon_image_rectangle_default)
        // The checkbox is hidden on every bind, and no code here calls onClickCheckBox; only the
        // play button reports clicks.
        helper?.setVisible(R.id.cb_checkbox,false)
        helper.getView<ImageView>(R.id.ivPlay).setOnClickListener {
            // adapterPosition is the video's index within this nested list, read at click time.
            clickListener?.onClickPlay(helper.adapterPosition)
        }
    }
    interface ClickListener{
        fun onClickCheckBox(position: Int)
        fun onClickPlay(position: Int)
    }
}
