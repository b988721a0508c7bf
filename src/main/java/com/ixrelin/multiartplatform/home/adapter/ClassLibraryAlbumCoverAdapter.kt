/*
 * Binds one album cover tile. A video URL gets a play badge and its first frame loaded through
 * VideoFrameTool. Any other URL is loaded as a 210×210 variant through ImageUtils, with a default
 * square placeholder. The checkbox is always hidden, the count is shown with a 张 suffix, and the
 * title is shown or made invisible depending on whether the name is empty.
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

class ClassLibraryAlbumCoverAdapter :
    BaseQuickAdapter<ClassImageInfoBean, BaseViewHolder>(R.layout.item_class_library_img_album_cover) {

    override fun convert(holder: BaseViewHolder, item: ClassImageInfoBean) {
        // StringUtils.isMp4 on the URL alone decides whether the tile is treated as a video or an
        // image.
        if (StringUtils.isMp4(item.url)) {
            holder.getView<ImageView>(R.id.ivVideoPlay).visibility = View.VISIBLE
            VideoFrameTool.getInstance()
                .loadFirstWithGlide(context, item.url, holder.getView(R.id.ivCover), 5)
        } else {
            holder.getView<ImageView>(R.id.ivVideoPlay).visibility = View.GONE
            ImageUtils.getPic(
                ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.url, "210", "210"),
                holder.getView(R.id.ivCover), context, R.mipmap.icon_image_square_default
            )
        }
        holder.getView<TextView>(R.id.cb_checkbox).visibility = View.GONE
        // For example, a count of "3" is shown as "3张".
        holder.setText(R.id.tvImageCount, "${item.count}张")
        if (!StringUtils.isEmpty(item.name)) {
            holder.getView<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            holder.setText(R.id.tvTitle, "${item.name}")
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so a tile has the same height
            // with or without a name.
            holder.getView<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        }
    }

    interface ClickListener {
        fun onClickDetails(v: ClassImageInfoBean)
    }

    var clickListener: ClickListener? = null
}
