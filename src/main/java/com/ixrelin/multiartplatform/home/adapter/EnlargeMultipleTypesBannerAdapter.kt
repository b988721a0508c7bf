/*
 * Supplies the pages of a banner carousel whose items are either images or videos, on top of the
 * banner library's adapter. For each page the library first calls getItemViewType. It maps the
 * looping position back to a real data index and returns that item's viewType, and a null viewType
 * throws there. onCreateHolder then turns the type into a holder, and onBindView fills it. Video
 * pages check play state through the single GSYVideoManager instance, so that state is shared by
 * all pages. getNetVideoBitmap is a separate helper that reads one frame from a remote video.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.viewholder.EnlargeImageHolder
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MyVideoAsyncTask
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import java.io.IOException
import java.util.HashMap

/**
 *  多种类型的Banner适配器，继承BannerAdapter
 *  根据数据实体类的viewType属性来判断加载什么类型布局：1为图片，2为视频，其他按图片处理
 */
class EnlargeMultipleTypesBannerAdapter(
    var context: Context,
    mDatas: List<BannerDataBean>?,
) : BannerAdapter<BannerDataBean, RecyclerView.ViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        // Only type 2 gets the video layout. Every other value, including 1, gets the enlargeable
        // image layout, so an unknown type still renders as an image.
        if (viewType != 1) {
            if (viewType != 2) {
                val view: View =
                    BannerUtils.getView(parent!!, R.layout.enlarge_banner_image)
                return EnlargeImageHolder(view)
            }
            //根据类型加载不同布局
            val view: View = BannerUtils.getView(parent!!, R.layout.banner_video)
            return VideoHolder(view)
        } else {
            //图片
            val view: View = BannerUtils.getView(parent!!, R.layout.enlarge_banner_image)
            return EnlargeImageHolder(view)
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: BannerDataBean?,
        position: Int,
        size: Int,
    ) {
        //绑定数据
        //这里需要注意，因为是多布局，所以需要根据holder.getItemViewType()来进行区分，绑定到相应的holder上面
        when (holder!!.itemViewType) {
            // Type 1 loads the item's imageUrl into the holder's image view through ImageUtils,
            // with the rectangular default picture passed as the fallback resource.
            1 -> {
                val imageHolder = holder as EnlargeImageHolder
                //图片
                ImageUtils.getPic(
                    data?.imageUrl,
                    imageHolder.imageView as ImageView?,
                    context,
                    R.mipmap.icon_image_rectangle_default
                )
            }
            2 -> {
                val videoHolder = holder as VideoHolder
                //视频
                videoHolder.player.backButton.visibility = View.GONE
                // This listener replaces the player's own start handling. It hides the cover first
                // and then toggles playback: if nothing is playing it sets up this item's imageUrl
                // as the video source and starts it, otherwise it pauses this player.
                videoHolder.player.startButton.setOnClickListener { v ->
                    videoHolder.rlCover.visibility = View.GONE
                    // The check asks the shared manager, not this player. So tapping start on one
                    // page while another page's video is playing pauses this player instead of
                    // starting it.
                    if (!GSYVideoManager.instance().isPlaying) {
                        videoHolder.player.setUp(data!!.imageUrl, true, null)
                        videoHolder.player.startPlayLogic()
                    } else {
                        videoHolder.player.onVideoPause()
                    }
                }
                //加载封面图
                val myAsyncTask = MyVideoAsyncTask(videoHolder.ivCover)
                // A new task is created and executed on every bind, so a page that is rebound
                // fetches its cover again. data must be non-null here or the !! throws.
                myAsyncTask.execute(data!!.imageUrl)
            }
        }
    }


    /**
     * Returns one frame of the remote video, or null if setting the data source or extracting the
     * frame throws. IOException is declared for Java callers, but every exception is caught
     * inside.
     */
    @Throws(IOException::class)
    fun getNetVideoBitmap(videoUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        val retriever =
            MediaMetadataRetriever()
        try {
            //以网络视频地址作为数据源
            retriever.setDataSource(videoUrl, HashMap<String, String>())
            //获取一帧代表性图片
            bitmap = retriever.getFrameAtTime()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in finally, so it is freed after success and after failure
            // alike.
            retriever.release()
        }
        return bitmap
    }

    /**
     * 如果type有多种，需要添加下面这个代码
     */
    override fun getItemViewType(position: Int): Int {
        //getRealPosition 将循环位置换算为真实数据位置
        return getData(getRealPosition(position)).viewType!!
    }
}
