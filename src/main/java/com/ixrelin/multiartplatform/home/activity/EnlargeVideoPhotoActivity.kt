/*
 * Shows a full-screen banner of photos and MP4 videos passed in through the activity bundle, with
 * a number indicator. initData reads the paths, binds the banner to a lazily built multi-type
 * adapter, tags each path by type and hands the list to the adapter half a second later. A page
 * listener takes the video player from the current view holder once and resets it on later page
 * changes. The lifecycle overrides pause and release playback through GSYVideoManager.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.EnlargeMultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.presenter.EnlargePhotoPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.activity_enlarge_video_photo.*

/**
 * 主要功能：放大图片
 */
class EnlargeVideoPhotoActivity : BaseMvpActivity<EnlargePhotoPresenter>() {
    //用来选择当前展示第几个图片的
    private var mIndex: Int? = 0
    //所有图片的路径集合
    private var mPhotos: ArrayList<String>? = null
    var bannerDataBeanList: MutableList<BannerDataBean>? = null

    override fun getResId(): Int {
        return R.layout.activity_enlarge_video_photo
    }

    override fun getPresenter(): EnlargePhotoPresenter {
        return EnlargePhotoPresenter()
    }

    override fun initData() {

        // Index of the starting item; it is 0 when the bundle has no "index".
        mIndex = mBundle.getInt("index", 0)

        mPhotos = mBundle.getStringArrayList("photos")

        // The first access here creates the lazy adapter, so the banner is bound to it before any
        // data exists.
        banner.addBannerLifecycleObserver(this).setIndicator(NumIndicator(this)).setIndicatorGravity(2).setAdapter(multipleTypesBannerAdapter)

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.e("--","position:"+position)
                //position  当前选中的图片角标
                if (player == null) {
                    val holder = banner.adapter.viewHolder
                    if (holder is VideoHolder) player = holder.player

                } else {
                    if (position != 0) player!!.onVideoReset()
                }

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        bannerDataBeanList = ArrayList<BannerDataBean>()
        // The bundle must contain "photos", because the size is read through !!. The third
        // argument is 2 for paths that StringUtils.isMp4 accepts and 1 for all others.
        for (k in 0 until mPhotos!!.size) {
            if (StringUtils.isMp4(mPhotos!![k])) {
                bannerDataBeanList?.add(BannerDataBean(mPhotos?.get(k), "", 2))
            } else {
                bannerDataBeanList?.add(BannerDataBean(mPhotos?.get(k), "", 1))
            }
        }
        // The banner stays empty for 500 ms, and then this task sets the built list on the adapter
        // and refreshes it.
        Handler().postDelayed(Runnable {
            multipleTypesBannerAdapter?.setDatas(bannerDataBeanList)
            multipleTypesBannerAdapter?.notifyDataSetChanged()
        }, 500)
    }

    private val fragmentList: List<Fragment> by lazy { ArrayList<Fragment>() }

    private val multipleTypesBannerAdapter: EnlargeMultipleTypesBannerAdapter by lazy {
        EnlargeMultipleTypesBannerAdapter(this, null)
    }
    var player: StandardGSYVideoPlayer? = null



    override fun initView() {

    }

    //暂停视频
    override fun onPause() {
        super.onPause()
        GSYVideoManager.instance().pause()
    }

    override fun onResume() {
        super.onResume()
    }

    //释放视频的资源
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        if (player != null)
            player?.setVideoAllCallBack(null)
    }

    override fun onBackPressed() {
        if (player != null)
            player?.setVideoAllCallBack(null)
        super.onBackPressed()
    }


}
