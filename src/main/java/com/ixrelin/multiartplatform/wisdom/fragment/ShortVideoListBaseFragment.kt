/*
 * Runs the paging player behind both short video lists. initData reads the start index, builds the
 * adapter and a single VideoView, then asks the subclass to request the list. The presenter
 * answers through getDataListSuccess, which fills the adapter and builds a fresh
 * ViewPagerLayoutManager whose callbacks drive playCurVideo. Taps on a page go through onShare,
 * onCollect and onPlayOrPause, which store the data index in mCurrentOptionIndex before a request,
 * so the later Success callback knows which item to update or share. curPlayPos and ivCurCover
 * track which page holds the VideoView.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.base.BasePresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.frag_list_short_video.*

/**
 * Short video player list of PlayListActivity: full-screen pages, one short video each (items
 * of type T), playing the page in view. The host's "index" is the tapped position in the list it
 * came from, so the list is loaded far enough to hold it and opens there. Each page can be
 * collected or uncollected, and shared. Subclasses give the presenter calls, the adapter and the
 * item fields. Their layouts have the same ids (smartRefreshLayout, rvList), so the synthetic views
 * of frag_list_short_video serve both.
 */
abstract class ShortVideoListBaseFragment<P : BasePresenter<*>, T> : BaseMvpFragment<P>() {

    // Page size that the load request is rounded up to; load more is off, so each load is one
    // request of whole pages.
    private val pageSize = 10
    // Data index the player opens at, read once from the host's "index" extra; 0 when the extra is
    // missing.
    private var mStartIndex = 0

    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    // Created once in initData and moved between pages, so at most one video plays; the !! calls
    // in onPlayOrPause need initData to have run.
    private var videoView: VideoView? = null
    private var layoutParams: RelativeLayout.LayoutParams? = null
    private var shortVideoListAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    // Replaced as a whole by each non-empty load; an empty answer leaves the old list in place.
    private var mDataList: MutableList<T>? = null

    //当前播放位置 (data index)
    private var curPlayPos = -1
    // Data index of the item a share or collect request is about; read back by the Success
    // callbacks and by shareToPlatform.
    private var mCurrentOptionIndex = 0
    // Cover of the page last prepared, shown again when a page is released.
    private var ivCurCover: ImageView? = null

    // Share domain from the last share-url answer; null until then.
    var baseUrl: String? = null

    /** The pages' adapter, its click listener calling onShare, onCollect and onPlayOrPause. */
    protected abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /** Id of the cover image in a page. */
    protected abstract val coverId: Int

    /** Toast shown when the first load finds no videos. */
    protected abstract val emptyText: String

    /** Params of the list request besides the paging ones. */
    protected open fun addListParams(map: HashMap<String, String>) {
    }

    // The presenter calls; each presenter reports back to the Success/Error methods below.
    protected abstract fun requestDataList(map: HashMap<String, String>)
    protected abstract fun requestAddCollection(map: HashMap<String, String>)
    protected abstract fun requestCancelCollection(map: HashMap<String, String>)
    protected abstract fun requestShareDomainUrl()

    // The item fields the pages use.
    protected abstract fun itemId(item: T): String?
    protected abstract fun itemName(item: T): String?
    protected abstract fun itemVideoUrl(item: T): String?
    protected abstract fun setItemIsCollect(item: T, isCollect: String)

    override fun initView(view: View) {
    }

    override fun initData() {
        val extras = activity?.intent?.getBundleExtra("bundle")
        mStartIndex = extras?.getInt("index", 0) ?: 0

        shortVideoListAdapter = createAdapter()
        rvList.adapter = shortVideoListAdapter
        videoView = VideoView(activity)
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        // Load more stays off because getListData asks for every page up to the start index in one
        // request; pull to refresh repeats that same request.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener { getListData() }
        getListData()
    }

    protected fun onShare(position: Int) {
        // Stored before the request because the share-url answer carries no item.
        mCurrentOptionIndex = dataIndex(position)
        showDialogLoding()
        requestShareDomainUrl()
    }

    protected fun onCollect(position: Int, id: String?, isCollect: String?) {
        mCurrentOptionIndex = dataIndex(position)
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["id"] = "$id"
        showDialogLoding()
        // is_collect "0" means not collected yet.
        if ("0" == isCollect) {
            requestAddCollection(map)
        } else {
            // Any value other than "0", null or empty included, is treated as collected and
            // cancelled.
            requestCancelCollection(map)
        }
    }

    // v is the page's play icon: it shows while paused and hides while playing.
    protected fun onPlayOrPause(v: ImageView) {
        if (videoView!!.isPlaying) {
            v.visibility = View.VISIBLE
            videoView!!.pause()
        } else {
            v.visibility = View.GONE
            videoView!!.start()
        }
    }

    /**
     * The list loops, so an adapter position maps onto the data by the list size.
     */
    private fun dataIndex(position: Int): Int {
        val size = mDataList?.size ?: 0
        // For example, 10 items and adapter position 13 give data index 3; an empty or null list
        // gives 0.
        return if (size > 0) position % size else 0
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        addListParams(map)
        // Always the first page; for example, start index 23 makes pageSize (23 / 10 + 1) * 10 =
        // 30, and index 0 gives 10.
        map["pageIndex"] = "1"
        // Enough whole pages to hold the position the user tapped.
        map["pageSize"] = "${(mStartIndex / pageSize + 1) * pageSize}"
        requestDataList(map)
    }

    private fun setViewPagerLayoutManager() {
        val size = mDataList?.size ?: 0
        // Falls back to the first page when the server returned fewer items than the tapped index,
        // e.g. 8 items for index 9.
        val startPosition = if (mStartIndex < size) mStartIndex else 0
        // Reset so that a reload plays the start page again even if it matches the old playing
        // index.
        curPlayPos = -1
        // A new manager per load, so its listener captures this load's startPosition.
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        rvList.layoutManager = viewPagerLayoutManager
        rvList.scrollToPosition(startPosition)
        viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                playCurVideo(startPosition)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Brings back the cover the VideoView was hiding, so a page that scrolls away
                // shows its picture.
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
        // Skips repeat calls for the same data index, such as onPageSelected after onInitComplete,
        // so the video is not reloaded.
        if (newPosition == curPlayPos) {
            return
        }
        // Returns before curPlayPos changes when the page is not laid out yet, so a later call can
        // still play it.
        val view: View = viewPagerLayoutManager?.findViewByPosition(position) ?: return
        val rlContainer = view.findViewById<RelativeLayout>(R.id.rlContainer) ?: return
        val ivCover: ImageView? = view.findViewById(coverId)
        view.findViewById<ImageView>(R.id.ivPlay)?.visibility = View.GONE
        curPlayPos = newPosition
        // One VideoView serves all pages: it moves to the page in view, under its cover.
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        // Index 0 places it below the container's other children.
        rlContainer.addView(videoView, 0, layoutParams)
        videoView?.setVideoPath(mDataList?.get(newPosition)?.let { itemVideoUrl(it) })
        // The cover is hidden only once the video is prepared, so the picture shows instead of a
        // blank view while it loads.
        videoView?.setOnPreparedListener {
            it.isLooping = true
            ivCover?.visibility = View.GONE
            ivCurCover = ivCover
        }
        videoView?.start()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is resumed before a page has been picked to play.
        if (curPlayPos >= 0) {
            videoView?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        // Releases the player while its page views still exist.
        videoView?.stopPlayback()
        super.onDestroyView()
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<T>>) {
        // An answer arriving after the view is destroyed is dropped, as the synthetic views would
        // be gone.
        if (view == null) {
            return
        }
        if (!detailInfoBean.data.isNullOrEmpty()) {
            mDataList = detailInfoBean.data
            shortVideoListAdapter?.setList(mDataList)
            setViewPagerLayoutManager()
        } else if (mDataList.isNullOrEmpty()) {
            toast(emptyText)
        }
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // getOrNull skips the update if the list shrank since the tap; notifyDataSetChanged then
        // redraws every page's collect state.
        mDataList?.getOrNull(mCurrentOptionIndex)?.let { setItemIsCollect(it, "1") }
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        mDataList?.getOrNull(mCurrentOptionIndex)?.let { setItemIsCollect(it, "0") }
        shortVideoListAdapter?.notifyDataSetChanged()
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        // baseUrl becomes null when the answer has no data; the popup opens either way.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    // Only the loading dialog is closed; no message and no popup.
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
        // Anchored to the window's root view.
        popWindow.showWindow(activity?.window?.decorView?.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Uses the item stored by onShare; nothing is shared if that index is no longer in the
        // list.
        val item = mDataList?.getOrNull(mCurrentOptionIndex) ?: return
        val web = UMWeb(ShareInfoConstants.getVideoShareUrl(baseUrl, itemId(item)))
        web.description = "${itemName(item)}"
        web.title = "${itemName(item)}"
        // The thumbnail is always the app icon, not the video cover.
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
