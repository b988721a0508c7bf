/*
 * Banner adapter whose pages are images or videos, chosen by each BannerDataBean's viewType.
 * getItemViewType reads that code, onCreateHolder builds a matching holder, and onBindView casts
 * the holder by the same code. Code 1 uses the course-detail image holder, code 2 uses a video
 * holder that starts playing at once, and any other code uses a generic image holder. For video
 * pages, a thumbnail of the first frame is fetched on a new thread through getNetVideoBitmap and
 * set on the view once it is ready.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.viewholder.ImageHolder
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.adapter.viewholder.OnLineMarketingCourseDetailImageHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MultipleTypesOnLineMarketingCourseDetailBannerAdapter(
    var context: Context,
    dataList: List<BannerDataBean>?
) : BannerAdapter<BannerDataBean, RecyclerView.ViewHolder>(dataList) {

    override fun getItemViewType(position: Int): Int {
        // getRealPosition turns the banner's looping position into an index into the data list.
        // The !! throws if an item has no viewType.
        return getData(getRealPosition(position)).viewType!!
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // These codes must match the branches in onBindView, because there the holder is cast by
        // itemViewType; a mismatch would throw a ClassCastException.
        return when (viewType) {
            1 -> {
                // A null parent gives a null view, and the !! then throws.
                val view: View? = parent?.let { BannerUtils.getView(it, R.layout.banner_image) }
                OnLineMarketingCourseDetailImageHolder(view!!)
            }
            2 -> {
                val view: View? = parent?.let { BannerUtils.getView(it, R.layout.banner_video) }
                VideoHolder(view!!)
            }
            else -> {
                val view: View? = parent?.let { BannerUtils.getView(it, R.layout.banner_image) }
                ImageHolder(view!!)
            }
        }

    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: BannerDataBean?,
        position: Int,
        size: Int
    ) {
        when (holder!!.itemViewType) {
            1 -> {
                // Both code 1 and the fallback branch load imageUrl at a fixed size of 750x480.
                holder as OnLineMarketingCourseDetailImageHolder
                ImageUtils.getPic(
                        ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.imageUrl, "750", "480"),
                        holder.imageView,
                        context, R.mipmap.icon_image_rectangle_default
                )
            }
            2 -> {
                holder as VideoHolder
                // For video pages, imageUrl holds the video address, and data!! throws if no bean
                // is given.
                holder.player.setUp(data!!.imageUrl, true, null)
                holder.player.backButton.visibility = View.GONE
                // Playback starts as soon as the page is bound, and the thumbnail may still be
                // empty at that point.
                holder.player.startPlayLogic()
                // A new thumbnail view is created on every bind. The player receives it straight
                // away, and its bitmap arrives later.
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The first frame is fetched over the network on a background thread, as the note
                // below asks, and set on the view's thread once ready.
                val videoUrl = data.imageUrl
                Thread {
                    val bitmap = getNetVideoBitmap(videoUrl)
                    imageView.post { imageView.setImageBitmap(bitmap) }
                }.start()
                holder.player.thumbImageView = imageView
            }
            else -> {
                holder as ImageHolder
                ImageUtils.getPic(
                        ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.imageUrl, "750", "480"),
                        holder.imageView,
                        context, R.mipmap.icon_image_rectangle_default
                )
            }
        }

    }

    /**
     * 获取网络视频第一帧，需在子线程中执行
     */
    fun getNetVideoBitmap(videoUrl: String?): Bitmap? {
        // The result stays null if setDataSource or the frame grab throws, and callers then
        // receive null.
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            // The data source is set with the URL and an empty header map, which lets the
            // retriever read a network stream.
            retriever.setDataSource(videoUrl, HashMap())
            // frameAtTime with no arguments takes a frame at or near the start of the video.
            bitmap = retriever.frameAtTime
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in every case, whether the frame grab succeeds or fails.
            retriever.release()
        }
        return bitmap
    }
}
