/*
 * Feeds a banner carousel with two kinds of pages, chosen by each BannerDataBean's viewType.
 * getItemViewType maps the banner position to a data index and reads that item's viewType.
 * onCreateHolder and onBindView then switch on that value: 2 means a video page and 1 means an
 * image page. On a video page, the start button talks to the shared GSYVideoManager, so the same
 * tap starts, resumes or pauses playback. The cover frame is loaded by MyVideoAsyncTask, while
 * getNetVideoBitmap grabs a frame synchronously with MediaMetadataRetriever.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.viewholder.ImageHolder
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MyVideoAsyncTask
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import java.io.IOException

class MultipleTypesBannerAdapter(context: Context, data: MutableList<BannerDataBean>?) :
    BannerAdapter<BannerDataBean, RecyclerView.ViewHolder>(data) {
    /**
     * Kept from the constructor so that image loading in onBindView has a context to pass to
     * ImageUtils.
     */
    var context: Context

    init {
        this.context = context
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only type 2 gets the video layout. Every other value, including 1, falls to the
            // image layout.
            2 -> {
                val view = BannerUtils.getView(parent!!, R.layout.banner_video);
                VideoHolder(view)
            }
            else -> {
                val view = BannerUtils.getView(parent!!, R.layout.banner_image);
                ImageHolder(view)
            }
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: BannerDataBean?,
                            position: Int, size: Int) {
        // 根据不同的布局来使用不同的holder
        when (holder!!.getItemViewType()) {
            2 -> {
                val videoHolder = holder as VideoHolder
                videoHolder.player.backButton.visibility = View.GONE
                videoHolder.player.startButton.setOnClickListener {
                    videoHolder.rlCover.visibility = View.GONE
                    // The tap toggles on global player state. If the manager reports playing, the
                    // tap pauses. Otherwise a paused player resumes in place instead of being set
                    // up again from the start.
                    if (!GSYVideoManager.instance().isPlaying()) {
                        if (videoHolder.player.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                            videoHolder.player.onVideoResume()
                        } else {
                            // Setup happens on each fresh start tap, so the URL is read from the
                            // bound item at tap time.
                            videoHolder.player.setUp(data!!.imageUrl, true, null)
                            videoHolder.player.startPlayLogic()
                        }
                    } else {
                        videoHolder.player.onVideoPause()
                    }
                }

                //网络视频的封面通过AsyncTask加载，不在主线程里访问网络
                val myVideoAsyncTask = MyVideoAsyncTask(videoHolder.ivCover)
                // The cover is fetched every time the page is bound, from the same URL the player
                // streams.
                myVideoAsyncTask.execute(data!!.imageUrl)
            }
            // Image pages request a 750 by 480 version of the URL. A null data item is passed on
            // as a null URL rather than throwing. A viewType other than 1 or 2 gets an image
            // holder but no binding here.
            1 -> {
                val imageHolder = holder as ImageHolder
                ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.imageUrl, "750", "480"), imageHolder.imageView, context, R.mipmap.icon_image_rectangle_default)
            }
        }
    }

    /**
     * Fetches one frame at the default time from the URL with no extra headers. Any exception,
     * such as an unreachable URL, is printed and the method returns null. The retriever is
     * released in every case.
     */
    @Throws(IOException::class)
    fun getNetVideoBitmap(videoUrl: String?):Bitmap? {
        var bitmap: Bitmap? = null
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        val retriever = MediaMetadataRetriever()
        try {
            //根据视频地址设置数据源
            retriever.setDataSource(videoUrl, HashMap<String, String>())
            //获得一帧图片
            bitmap = retriever.getFrameAtTime()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    /**
     * 控制item的类型
     */
    override fun getItemViewType(position: Int): Int {
        // Banner positions need not equal data indices, so the position is converted before the
        // list is read. A null viewType makes the !! throw.
        val realPosition = getRealPosition(position)
        return getData(realPosition).viewType!!
    }
}
