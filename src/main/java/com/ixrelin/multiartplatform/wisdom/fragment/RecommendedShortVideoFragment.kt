/*
 * Shows a vertically paged list of short videos and plays one shared VideoView inside whichever
 * page is selected. initData asks the presenter for the list, and getDataListSuccess fills the
 * adapter and installs a ViewPagerLayoutManager. That manager's callbacks call playCurVideo, which
 * moves the VideoView into the page's container, plays it and reports a play count. Adapter clicks
 * open detail screens, toggle collection or start sharing; each click stores its position in
 * mCurrentOptionIndex, which the presenter's success callbacks later read. RxBus events and the
 * fragment lifecycle pause, resume or stop the same VideoView.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomShortVideoDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.RecommendedShortVideoPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_recommended_short_video.*

class RecommendedShortVideoFragment : BaseMvpFragment<RecommendedShortVideoPresenter>() {


    // Shared layout params used each time the VideoView is added to a page: full width, wrapped
    // height, centered on both axes.
    var layoutParams: RelativeLayout.LayoutParams? = null

    // Stays null until list data arrives; setViewPagerLayoutManager replaces it on every
    // successful load.
    var viewPagerLayoutManager: ViewPagerLayoutManager? = null

    // The single player reused by every page; created in initData and moved between pages by
    // detachParentView.
    var videoView: VideoView? = null

    var shortVideoListAdapter: RecommendedShortVideoListAdapter? = null
    // Replaced only when the server returns a non-empty list, so an empty response keeps the
    // previous list or null.
    private var mDataList: List<VideoCaseInfoBean>? = null

    //当前播放位置
    private var curPlayPos = -1

    // Holds only the position of the most recent share or collect click; the success callbacks and
    // shareToPlatform apply their result to whatever item is there when they run.
    private var mCurrentOptionIndex: Int? = 0

    var bundle: Bundle? = null
    // Share domain taken from getClockInShareUrlSuccess and combined with the item id in
    // shareToPlatform.
    var baseUrl: String? = null

    // Cover of the page now playing; it is shown again when that page is released.
    private var ivCurCover: ImageView? = null

    // RxBus subscription made in initData and disposed in onDestroyView.
    private var pauseVideoDisposable: Disposable? = null

    override fun getPresenter(): RecommendedShortVideoPresenter = RecommendedShortVideoPresenter()

    override fun getResId(): Int = R.layout.frag_recommended_short_video

    // Creates the adapter, VideoView, layout params and listeners; the layout manager is installed
    // only later, in getDataListSuccess.
    override fun initData() {
        getListData()
        shortVideoListAdapter = RecommendedShortVideoListAdapter()
        rvList.adapter = shortVideoListAdapter
        videoView = VideoView(activity)
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.addRule(
            RelativeLayout.CENTER_HORIZONTAL,
            RelativeLayout.TRUE
        )
        layoutParams?.addRule(
            RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE
        )

        shortVideoListAdapter?.clickListener = (object : RecommendedShortVideoListAdapter.ClickListener{
            override fun onClickDetails(item: VideoCaseInfoBean) {
                // Type "0" does nothing, and types "1", "2" and "3" open different detail screens
                // with relate_id passed as "id". Any other type is ignored.
                if ("0" == item.type){

                }else if ("1" == item.type){
                    bundle = Bundle()
                    bundle?.putString("id", item.relate_id)
                    startActivity(this@RecommendedShortVideoFragment,bundle, WisdomShortVideoDetailActivity::class.java)
                }else if ("2" == item.type){
                    bundle = Bundle()
                    bundle?.putString("id", item.relate_id)
                    startActivity( this@RecommendedShortVideoFragment,bundle, WisdomProjectToJoinV2DetailActivity::class.java)
                }else if ("3" == item.type){
                    bundle = Bundle()
                    bundle?.putString("id", item.relate_id)
                    startActivity( this@RecommendedShortVideoFragment,bundle, WisdomMarketingCourseDetailActivity::class.java)
                }
            }

            // Sharing first fetches the share domain; the popup opens only after
            // getClockInShareUrlSuccess runs.
            override fun onClickShare(v: VideoCaseInfoBean, position: Int) {
                mCurrentOptionIndex = position
                mPresenter.getShareDomainUrl(hashMapOf())
            }

            override fun onClickCollect(item: VideoCaseInfoBean, position: Int) {
                mCurrentOptionIndex = position
                // "0" means not yet collected, so the item is added; any other value, null
                // included, cancels. item.id!! throws if the id is null.
                if ("0" == item.is_collect){
                    addCollect(item.id!!)
                }else{
                    cancelCollect(item.id!!)
                }
            }

            // The play icon is visible while paused and hidden while playing.
            override fun onClickPlayOrPause(v: ImageView) {
                if (videoView!!.isPlaying) {
                    v.visibility = View.VISIBLE
                    videoView!!.pause()
                } else {
                    v.visibility = View.GONE
                    videoView!!.start()
                }
            }

        })

        // A true isPlayOrPause restarts playback and false pauses it, so other screens can control
        // this player.
        pauseVideoDisposable = RxBus.getDefault().toObservable(PauseVideoEvent::class.java)
            .subscribe {
                if ((it as PauseVideoEvent).isPlayOrPause){
                    videoView?.start()
                }else{
                    videoView?.pause()
                }
            }
    }

    // Type "2" marks a video collection; the result arrives in addCollectionSuccess or
    // addCollectionError.
    private fun addCollect(id: String) {
        showDialogLoding()
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["id"] = id
        mPresenter.addCollection(map)
    }

    private fun cancelCollect(id: String) {
        showDialogLoding()
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["id"] = id
        mPresenter.cancelCollection(map)
    }


    // Sends an empty parameter map; the presenter answers through getDataListSuccess or
    // getDataListError.
    private fun getListData() {
        val map = HashMap<String, String>()
        mPresenter.getDataList(map)
    }

    // A new manager is created on each load and the list scrolls back to the top; onInitComplete
    // then plays page 0.
    private fun setViewPagerLayoutManager() {
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        rvList.layoutManager = viewPagerLayoutManager
        rvList.scrollToPosition(0)
        viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {

            override fun onPageRelease(isNext: Boolean, position: Int) {
                ivCurCover?.visibility = View.VISIBLE
            }

            // n is the list size for positive pages and 1 for page 0, since 0 % 1 is 0. For
            // example, with 5 items page 7 maps to data index 2, while page 3 stays 3.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // 列表循环时把页码换算成数据下标
                val n = if (position > 0) {
                    mDataList?.size
                } else {
                    1
                }
                val newPosition: Int = position % n!!
                Log.e("video","position" + position +"newPosition = $newPosition")
                playCurVideo(position, newPosition)

            }

            override fun onInitComplete() {
                val newPosition = 0
                playCurVideo(0, newPosition)
            }
        })
    }

    // A view can have only one parent, so adding the player to the new page without removing it
    // from the old one would throw.
    private fun detachParentView(rootView: RelativeLayout) {
        // 从父容器中移出当前VideoView
        val parent: ViewParent? = videoView!!.parent
        if (parent != null) {
            val viewGroup = parent as ViewGroup
            viewGroup.removeView(videoView)
        }

        rootView.addView(videoView, layoutParams)
    }

    // The path always comes from the data index, but playback starts only when MainActivity's
    // mainSelectPage is 1; otherwise the path is only set.
    private fun autoPlayVideo(position: Int, ivCover: ImageView, rootView: RelativeLayout) {
        Log.e("zjn","position = $position")
        videoView!!.setVideoPath(mDataList?.get(position)?.video_url)
        if ((activity as MainActivity).mainSelectPage == 1) {
            videoView!!.start()
        }
        // Once prepared, the video loops and its cover is hidden after 200 ms, and that cover is
        // remembered so onPageRelease can show it again.
        videoView!!.setOnPreparedListener {
            it.isLooping = true
            // 视频准备完成后稍后隐藏封面
            object:CountDownTimer(200,200){
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    ivCover.visibility = View.GONE
                    ivCurCover = ivCover
                }
            }.start()
        }
        val map = HashMap<String, String>()
        // If the id is null, toString yields the text "null".
        map["id"] = mDataList?.get(position)?.id.toString()
        // A play count is reported every time a page starts playing, even when playback itself did
        // not start.
        mPresenter.addVideoPlayCount(map)

    }

    //播放当前可见
    private fun playCurVideo(position: Int, newPosition: Int) {
        // This skips only when the same data index is already playing, such as when onPageSelected
        // fires again for the current page.
        if (newPosition == curPlayPos) {
            return
        }
        val view: View? = viewPagerLayoutManager!!.findViewByPosition(position)
        // The page may not be laid out yet; curPlayPos is left unchanged so a later call can still
        // play it.
        if (view == null) {
            return
        }
        val rlContainer = view.findViewById<ViewGroup>(R.id.rlContainer)
        val rlytVideoView = view.findViewById<RelativeLayout>(R.id.rlytVideoView)
        val ivPlay: ImageView = rlContainer.findViewById<ImageView>(R.id.ivPlay)
        val ivCover: ImageView = rlContainer.findViewById<ImageView>(R.id.ivCover)
        // Dims the play icon over the playing video.
        ivPlay.alpha = 0.4f
        // 发送当前播放视频的数据
        RxBus.getDefault().post(
            mDataList?.get(newPosition)
        )
        // Updated before playback so that repeated selection callbacks for the same page return
        // early.
        curPlayPos = newPosition
        detachParentView(rlytVideoView)
        autoPlayVideo(curPlayPos, ivCover, rlytVideoView)
    }


    // Restarts playback only when the main screen is on page 1 and the parent YizhihuiFragment is
    // on its first page; without a parent fragment nothing starts.
    override fun onResume() {
        super.onResume()
        if (parentFragment != null) {
            if ((activity as MainActivity).mainSelectPage == 1) {
                val mainFragment = parentFragment as YizhihuiFragment
                var selectedPage = mainFragment.currentSelectPage
                if (selectedPage == 0) {
                    videoView!!.start()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    // stopPlayback stops the current media and releases it, unlike the plain pause in onPause.
    override fun onStop() {
        super.onStop()
        videoView!!.stopPlayback()
    }

    override fun onDestroyView() {
        // Disposed before super so RxBus events no longer reach a player whose view is gone.
        pauseVideoDisposable?.dispose()
        pauseVideoDisposable = null
        super.onDestroyView()
    }

    override fun initView(view: View) {

    }

    // The adapter is refreshed and the layout manager rebuilt even when the response was empty,
    // using whatever mDataList already held.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<VideoCaseInfoBean>>) {
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()) {
            mDataList = detailInfoBean.data
        }
        shortVideoListAdapter?.setList(mDataList)
        setViewPagerLayoutManager()
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // Marks the item at the last clicked position as collected and redraws the whole list.
        mDataList?.get(mCurrentOptionIndex!!)?.is_collect = "1"
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast("${simpleResponse?.msg}")
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // Mirrors addCollectionSuccess, setting the item at the last clicked position back to "0".
        mDataList?.get(mCurrentOptionIndex!!)?.is_collect = "0"
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast("${simpleResponse?.msg}")
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // The senior field becomes the share base URL; the popup opens even when it is null.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    // The popup's two buttons map to WeChat chat and WeChat Moments, and it is shown over the
    // activity's root decor view.
    private fun openSelectSharePop() {
        var popWindow =
            CommonSharePopupWindow(
                activity,
                null
            )
        popWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        val view = activity?.window?.decorView?.rootView
        popWindow.showWindow(view)

    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(activity, R.mipmap.ic_launcher)
        //分享网址
        val videoShareUrl = ShareInfoConstants.getVideoShareUrl(baseUrl,mDataList?.get(mCurrentOptionIndex!!)?.id)
        val web = UMWeb("$videoShareUrl")
        // The title and description both use the item name, and the string template turns a null
        // name into "null".
        web.setDescription("${mDataList?.get(mCurrentOptionIndex!!)?.name}")
        web.setThumb(image)
        web.setTitle("${mDataList?.get(mCurrentOptionIndex!!)?.name}")
        // The share uses the launcher icon as its thumbnail and reports success, failure or cancel
        // through toasts.
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }


            })
            .share()

    }
}
