/*
 * Shows a paged list of red packet news items loaded through the presenter, with pull-to-refresh,
 * load-more, a tap to open details, and sharing of an item to WeChat or WeChat moments.
 * mCurrentPage drives paging: the listeners change it, getListData sends it, and the success and
 * error callbacks replace or extend mDataList, or step the page back. Sharing takes two steps. The
 * share click stores the item and asks the presenter for a share domain. getClockInShareUrlSuccess
 * then stores the domain in baseUrl and opens the popup, whose buttons call shareToPlatform with
 * both values.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.PlatformDynamicListAdapter
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.presenter.PlatformDynamicListPresenter
import com.ixrelin.multiartplatform.mine.activity.MyFocusListActivity
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse

class PlatformDynamicListActivity : BaseMvpActivity<PlatformDynamicListPresenter>() {

    private val platformDynamicListAdapter by lazy {
        PlatformDynamicListAdapter()
    }
    /**
     * Pages start at 1. A non-empty page 1 replaces the list and any higher page is appended to
     * it.
     */
    private var mCurrentPage = 1
    /**
     * Stays null until the first non-empty page arrives. Page 1 assigns the returned list here,
     * and later pages addAll into it.
     */
    private var mDataList: MutableList<PlatRedPacketNewsInfoBean>? = null
    var bundle: Bundle? = null
    /**
     * The item whose share button was tapped. shareToPlatform reads it only after the domain
     * request returns, so a second tap before then replaces it.
     */
    var platRedPacketNewsInfoBean: PlatRedPacketNewsInfoBean? = null
    var baseUrl: String? = null
    override fun getPresenter(): PlatformDynamicListPresenter {
        return PlatformDynamicListPresenter();
    }

    override fun getResId(): Int {
        return R.layout.activity_platform_dynamic_list;
    }

    override fun initData() {

        findViewById<RecyclerView>(R.id.rlvList).adapter = platformDynamicListAdapter
        platformDynamicListAdapter?.setList(mDataList)
        platformDynamicListAdapter?.clickListener = (object : PlatformDynamicListAdapter.ClickListener {
            override fun onClickDetails(v: PlatRedPacketNewsInfoBean) {//点击分享
                platRedPacketNewsInfoBean = v
                // The popup opens only once getClockInShareUrlSuccess runs, because the link needs
                // the domain it stores.
                mPresenter.getShareDomainUrl(HashMap())
            }
        })
        platformDynamicListAdapter?.setOnItemClickListener { adapter, view, i -> //点击进详情
            bundle = Bundle()
            // Reads by adapter position from mDataList. If that list is still null, both extras
            // are null.
            bundle?.putString("title", mDataList?.get(i)?.title)
            bundle?.putString("id", mDataList?.get(i)?.id)
            startActivity(this, bundle, RedPacketDetailsActivity::class.java)
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {//刷新
            // Refresh resets paging and turns load-more back on, since an empty later page
            // switches it off.
            mCurrentPage = 1
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {//加载更多
            // The page is raised before the request. An empty result or an error lowers it again,
            // so the next load-more asks for the same page.
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        getListData()

    }

    private fun getListData() {
        val params = HashMap<String, String>()
        // The location comes from stored preferences, and the page size is fixed at 10.
        params["lat"] = PreferenceProvider.getLatitude().toString()
        params["lon"] = PreferenceProvider.getLongitude().toString()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getPlatNewsList(params)
    }


    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).text = "红包动态"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvRight).text = "关注列表"
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener { startActivity(this, null, MyFocusListActivity::class.java) }
    }

    fun getPlatNewsListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        val data = detailInfoBean.data
        // With page 2 non-empty, its items are appended. With page 1 empty, the empty view shows.
        // With page 3 empty, load-more is disabled, the page goes back to 2 and a "loaded all"
        // toast appears.
        if (!data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false);
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is handed the whole list every time, including after an append.
        platformDynamicListAdapter?.setList(mDataList)
    }

    /**
     * showEmptyView runs before the decrement. A failure on page 1 shows the empty view, while a
     * failure on page 3 keeps the list visible and returns the page to 2.
     */
    fun getPlatNewsListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * Only page 1 hides the list, so a failed later page leaves the loaded items on screen.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        // No popup opens here; only the loading dialog is closed.
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // The senior domain may be null; it is passed to getPacketShareUrl unchanged.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    /**
     * @description 打开选择工具分享
     */
    private fun openSelectSharePop() {
        // A new popup is built for each share.
        var mCommonSharePopupWindow = CommonSharePopupWindow(this, null)
        mCommonSharePopupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

        })
        mCommonSharePopupWindow.showWindow(window.decorView.rootView)
    }

    /**
     * @description 分享到各个第三方平台
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        //分享数据空值处理
        platRedPacketNewsInfoBean?.let { bean ->
            val bitmap: UMImage
            // A non-empty cover is used as the thumbnail source, and otherwise the launcher icon
            // is used.
            if (!StringUtils.isEmpty(bean.cover)) {
                //链接
                bitmap = UMImage(this, bean.cover)
            } else {
                bitmap = UMImage(this, R.mipmap.ic_launcher)
            }
            // The link combines the fetched domain with the chosen item's id.
            val url =
                ShareInfoConstants.getPacketShareUrl(baseUrl, platRedPacketNewsInfoBean?.id)
            val web = UMWeb("" + url)
            web.setDescription("嗨~对面的小可爱 商家红包拿起来 分享出去你最nice！")
            //缩略图
            web.setThumb(bitmap)
            //标题
            if (!StringUtils.isEmpty(bean.share_title)) {
                // share_title is preferred, and the plain title is the fallback when it is empty.
                web.setTitle("${bean?.share_title}")
            } else {
                web.setTitle("${bean?.title}")
            }
            // The outcome is reported only through toasts, and onStart does nothing.
            ShareAction(this)
                    .withMedia(web)
                    .setPlatform(plat)
                    .setCallback(object : UMShareListener {
                        override fun onResult(share_media: SHARE_MEDIA) {
                            toast("分享成功")
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            toast("分享失败");
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                            toast("分享取消");
                        }
                        override fun onStart(share_media: SHARE_MEDIA) {}
                    }).share();
        } ?: run {
            // Reached when no item has been chosen for sharing.
            toast("分享异常")//分享的数据异常
        }
    }

}
