/*
 * Banner adapter that shows ChatBannerInfoBean items as either image pages or video pages.
 * getItemViewType maps the looping banner position to a data index and returns that item's
 * viewType. onCreateHolder builds the holder for that type. onBindView then loads a resized image,
 * or sets up a GSY player whose thumbnail is a frame pulled by getNetVideoBitmap. When no frame
 * can be read, the thumbnail falls back to a default cover, chosen by whether the URL names an
 * m3u8 stream.
 */
package com.ixrelin.multiartplatform.xmchat.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.viewholder.ImageHolder
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.live.entity.ChatBannerInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ViewPagerMultipleTypesBannerAdapter(var context: Context, dataList: MutableList<ChatBannerInfoBean>?)
    : BannerAdapter<ChatBannerInfoBean, RecyclerView.ViewHolder>(dataList) {
    var clickListener: ClickListener? = null


    /**
     * Type 1 builds an image holder, type 2 a video holder, and any other value also gets the
     * image layout. onBindView has no branch for such other types, so those pages stay unbound.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = BannerUtils.getView(parent!!, R.layout.banner_image)
                ImageHolder(view)
            }
            2 -> {
                val view = BannerUtils.getView(parent!!, R.layout.banner_video)
                VideoHolder(view)
            }
            else -> {
                val view = BannerUtils.getView(parent!!, R.layout.banner_image)
                ImageHolder(view)
            }
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: ChatBannerInfoBean?, position: Int, size: Int) {
        when (holder!!.itemViewType) {
            1 -> {
                val imageHolder = holder as ImageHolder
                // For images, msg is the URL, and a 750 by 400 variant of it is requested, with a
                // rectangle placeholder.
                ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.msg, "750", "400"),
                    imageHolder.imageView, context, R.mipmap.icon_image_rectangle_default)
            }
            2 -> {
                val videoHolder = holder as VideoHolder

                // For videos, msg is the playback URL, and the !! throws if the item is null.
                videoHolder.player.setUp(data!!.msg, true, null)
                // The player's back and fullscreen buttons are hidden inside the banner page.
                videoHolder.player.backButton.visibility = View.GONE
                videoHolder.player.fullscreenButton.visibility = View.GONE

                val imageView = ImageView(context)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                // A readable frame from the video becomes the thumbnail. Otherwise m3u8 URLs get
                // the playback cover and all other URLs get the generic rectangle image.
                if (getNetVideoBitmap(data.msg) != null) {
                    imageView.setImageBitmap(getNetVideoBitmap(data.msg))
                } else {
                    // A null msg makes the !! throw here, and the catch then sets the generic
                    // default image.
                    try {
                        if (data.msg!!.contains(".m3u8")) {
                            imageView.setImageResource(R.mipmap.icon_live_video_playback_default_fengmian)
                        } else {
                            imageView.setImageResource(R.mipmap.icon_image_rectangle_default)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        imageView.setImageResource(R.mipmap.icon_image_rectangle_default)
                    }
                }

                videoHolder.player.setThumbImageView(imageView)
            }
        }
    }

    /**
     * MediaMetadataRetriever opens the URL with an empty header map and reads the frame nearest to
     * 1000 microseconds, which is 1 ms into the video. Any exception is printed and leaves the
     * result null. The finally block releases the retriever on both paths.
     */
    fun getNetVideoBitmap(videoUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever =
            MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoUrl, HashMap())
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime(1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    /**
     * 如果是多种数据类型，这里就可以返回每一项的type类型。然后再onCreateHolder中创建对于的Holder就行了
     */
    override fun getItemViewType(position: Int): Int {
        // getRealPosition converts the banner's looped adapter position into an index in the data
        // list. The viewType!! throws if an item carries no type.
        val realPosition = getRealPosition(position)
        return getData(realPosition).viewType!!
    }

    /**
     * Contract for reporting a fullscreen request together with the player and the item it plays.
     */
    interface ClickListener{
        fun onClickFullscreenButton(player: StandardGSYVideoPlayer, data:ChatBannerInfoBean)
    }
}
