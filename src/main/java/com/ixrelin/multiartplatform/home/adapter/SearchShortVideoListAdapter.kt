/*
 * Shows a short-video search result as its title and cover image. The cover URL goes straight to
 * ImageUtils with no fixed-size rewrite, and a gray rectangle shape drawable serves as the
 * placeholder.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean

class SearchShortVideoListAdapter :
    BaseQuickAdapter<VideoCaseInfoBean, BaseViewHolder>(R.layout.item_search_short_video_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: VideoCaseInfoBean) {
        holder.setText(R.id.tvTitle, item.name)
        // Unlike the goods and school rows, the cover is not passed through
        // ImageSizeDisposeUrlUtils, so it loads at whatever size the URL serves.
        ImageUtils.getPic(
            item.cover,
             holder.getView<View>(R.id.ivImage) as ImageView,
            context,
            R.drawable.shape_gray_0radius_d4d4d4
        )

    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
