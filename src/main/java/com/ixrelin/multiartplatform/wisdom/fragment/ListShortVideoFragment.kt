package com.ixrelin.multiartplatform.wisdom.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomShortVideoDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.ListShortVideoPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.frag_list_short_video.*

/**
 * 短视频 player list of PlayListActivity: full-screen pages, one short video each, playing the
 * page in view. The host's "index" is the tapped position in the list it came from (the home hot
 * videos, or the search results for "keywords"), so the list is loaded far enough to hold it and
 * opens there. Each page can be collected, shared, or opened in detail.
 */
class ListShortVideoFragment : BaseMvpFragment<ListShortVideoPresenter>() {

    private val pageSize = 10
    private var mStartIndex = 0
    private var strKeywords = ""

    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    private var videoView: VideoView? = null
    private var layoutParams: RelativeLayout.LayoutParams? = null
    private var shortVideoListAdapter: RecommendedShortVideoListAdapter? = null
    private var mDataList: MutableList<VideoCaseInfoBean>? = null

    //当前播放位置 (data index)
    private var curPlayPos = -1
    private var mCurrentOptionIndex = 0
    private var ivCurCover: ImageView? = null

    var bundle: Bundle? = null
    var baseUrl: String? = null

    override fun getPresenter(): ListShortVideoPresenter = ListShortVideoPresenter()

    override fun getResId(): Int = R.layout.frag_list_short_video

    override fun initView(view: View) {
    }

    override fun initData() {
        val extras = activity?.intent?.getBundleExtra("bundle")
        mStartIndex = extras?.getInt("index", 0) ?: 0
        strKeywords = extras?.getString("keywords", "") ?: ""

        shortVideoListAdapter = RecommendedShortVideoListAdapter()
        rvList.adapter = shortVideoListAdapter
        videoView = VideoView(activity)
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        shortVideoListAdapter?.clickListener = object : RecommendedShortVideoListAdapter.ClickListener {
            override fun onClickDetails(v: VideoCaseInfoBean) {
                // Type "0" (picture and text) has no detail page; 1 video, 2 product, 3 case.
                val target = when (v.type) {
                    "1" -> WisdomShortVideoDetailActivity::class.java
                    "2" -> WisdomProjectToJoinV2DetailActivity::class.java
                    "3" -> WisdomMarketingCourseDetailActivity::class.java
                    else -> null
                }
                if (target != null) {
                    bundle = Bundle()
                    bundle?.putString("id", v.relate_id)
                    startActivity(this@ListShortVideoFragment, bundle, target)
                }
            }

            override fun onClickShare(v: VideoCaseInfoBean, position: Int) {
                mCurrentOptionIndex = dataIndex(position)
                showDialogLoding()
                mPresenter.getShareDomainUrl(HashMap())
            }

            override fun onClickCollect(v: VideoCaseInfoBean, position: Int) {
                mCurrentOptionIndex = dataIndex(position)
                val map = HashMap<String, String>()
                map["type"] = "2"
                map["id"] = "${v.id}"
                showDialogLoding()
                // is_collect "0" means not collected yet.
                if ("0" == v.is_collect) {
                    mPresenter.addCollection(map)
                } else {
                    mPresenter.cancelCollection(map)
                }
            }

            override fun onClickPlayOrPause(v: ImageView) {
                if (videoView!!.isPlaying) {
                    v.visibility = View.VISIBLE
                    videoView!!.pause()
                } else {
                    v.visibility = View.GONE
                    videoView!!.start()
                }
            }
        }

        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener { getListData() }
        getListData()
    }

    /**
     * The list loops, so an adapter position maps onto the data by the list size.
     */
    private fun dataIndex(position: Int): Int {
        val size = mDataList?.size ?: 0
        return if (size > 0) position % size else 0
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        if (strKeywords.isNotEmpty()) {
            map["name"] = strKeywords
        }
        map["pageIndex"] = "1"
        // Enough whole pages to hold the position the user tapped.
        map["pageSize"] = "${(mStartIndex / pageSize + 1) * pageSize}"
        mPresenter.getDataList(map)
    }

    private fun setViewPagerLayoutManager() {
        val size = mDataList?.size ?: 0
        val startPosition = if (mStartIndex < size) mStartIndex else 0
        curPlayPos = -1
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        rvList.layoutManager = viewPagerLayoutManager
        rvList.scrollToPosition(startPosition)
        viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                playCurVideo(startPosition)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                ivCurCover?.visibility = View.VISIBLE
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playCurVideo(position)
            }
        })
    }

    //播放当前可见
    private fun playCurVideo(position: Int) {
        val newPosition = dataIndex(position)
        if (newPosition == curPlayPos) {
            return
        }
        val view: View = viewPagerLayoutManager?.findViewByPosition(position) ?: return
        val rlContainer = view.findViewById<RelativeLayout>(R.id.rlContainer) ?: return
        val ivCover: ImageView? = view.findViewById(R.id.ivImage)
        view.findViewById<ImageView>(R.id.ivPlay)?.visibility = View.GONE
        curPlayPos = newPosition
        // One VideoView serves all pages: it moves to the page in view, under its cover.
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        rlContainer.addView(videoView, 0, layoutParams)
        videoView?.setVideoPath(mDataList?.get(newPosition)?.video_url)
        videoView?.setOnPreparedListener {
            it.isLooping = true
            ivCover?.visibility = View.GONE
            ivCurCover = ivCover
        }
        videoView?.start()
    }

    override fun onResume() {
        super.onResume()
        if (curPlayPos >= 0) {
            videoView?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        super.onDestroyView()
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<VideoCaseInfoBean>>) {
        if (view == null) {
            return
        }
        if (!detailInfoBean.data.isNullOrEmpty()) {
            mDataList = detailInfoBean.data
            shortVideoListAdapter?.setList(mDataList)
            setViewPagerLayoutManager()
        } else if (mDataList.isNullOrEmpty()) {
            toast("暂无视频")
        }
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        mDataList?.getOrNull(mCurrentOptionIndex)?.is_collect = "1"
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        mDataList?.getOrNull(mCurrentOptionIndex)?.is_collect = "0"
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    private fun openSelectSharePop() {
        val popWindow = CommonSharePopupWindow(activity, null)
        popWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        popWindow.showWindow(activity?.window?.decorView?.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val item = mDataList?.getOrNull(mCurrentOptionIndex) ?: return
        val web = UMWeb(ShareInfoConstants.getVideoShareUrl(baseUrl, item.id))
        web.description = "${item.name}"
        web.title = "${item.name}"
        web.setThumb(UMImage(activity, R.mipmap.ic_launcher))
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
