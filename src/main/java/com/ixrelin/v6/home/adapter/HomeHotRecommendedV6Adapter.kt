/*
 * Binds each VideoCaseInfoV6Bean to an item_hot_recommended_info_v6 row in a BaseQuickAdapter
 * list, showing its title, nickname, play count, cover image and avatar. The image field is a
 * comma-separated list, and its first entry decides the row's mode. A first entry ending in .mp4
 * shows a play icon and a video cover. Any other first entry shows an image-count badge and a
 * still cover. Every image URL is passed through ImageSizeDisposeUrlUtils with fixed width and
 * height strings before ImageUtils loads it.
 */
package com.ixrelin.v6.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.R.mipmap
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.v6.home.entity.VideoCaseInfoV6Bean

class HomeHotRecommendedV6Adapter : BaseQuickAdapter<VideoCaseInfoV6Bean, BaseViewHolder>(R.layout.item_hot_recommended_info_v6) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: VideoCaseInfoV6Bean) {
        // An empty or missing title sets the text to empty instead of leaving what a reused holder
        // showed before.
        if (!StringUtils.isEmpty(item.title)) {
            helper.setText(R.id.tvContent, item.title.toString())
        } else {
            helper.setText(R.id.tvContent, "")
        }

        helper.setText(R.id.tvNickName, item.nick_name.toString())
        helper.setText(R.id.tvCount, item.play_count.toString())
        helper.getView<ImageView>(R.id.ivTag).setImageResource(mipmap.icon_play)

        if (!StringUtils.isEmpty(item.image)) {
            // Counts the comma-separated entries. For example, "a.jpg,b.jpg,c.jpg" gives a size of
            // 3, and only its first entry "a.jpg" is loaded as the cover.
            val size = item.image?.split(",")!!.size
            if (size > 0) {
                val url = item.image?.split(",")!![0]
                // A first entry ending in .mp4 switches the row to video mode. Both overlays get
                // an explicit visibility in every branch because holders are reused between items.
                if (url.endsWith(".mp4")) {
                    helper.getView<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    helper.getView<RelativeLayout>(R.id.rlImgCount).visibility = View.INVISIBLE

                    ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeVideoUrl(url, "350", "476"), helper.getView<ImageView>(
                            R.id.ivBg), context, mipmap.icon_image_rectangle_default)
                } else {
                    // The badge text is the entry count followed by a suffix character, so three
                    // images show "3张".
                    helper.setText(R.id.tvImgCount, size.toString() + "张")
                    helper.getView<ImageView>(R.id.ivPlay).visibility = View.INVISIBLE
                    helper.getView<RelativeLayout>(R.id.rlImgCount).visibility = View.VISIBLE

                    ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(url, "350", "476"), helper.getView<ImageView>(
                            R.id.ivBg), context, mipmap.icon_image_rectangle_default)
                }
            }
        } else {
            // With no image at all, both overlays are hidden and getPic is given null along with
            // the rectangle default resource.
            helper.getView<ImageView>(R.id.ivPlay).visibility = View.INVISIBLE
            helper.getView<RelativeLayout>(R.id.rlImgCount).visibility = View.INVISIBLE
            ImageUtils.getPic(null, helper.getView<ImageView>(R.id.ivBg), context, mipmap.icon_image_rectangle_default)
        }

        // The avatar is loaded in every case, with 50 and 50 passed as size strings and the square
        // default resource.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.avatar, "50", "50"), helper.getView<ImageView>(R.id.ivHeadPic),
                context, mipmap.icon_image_square_default)
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
