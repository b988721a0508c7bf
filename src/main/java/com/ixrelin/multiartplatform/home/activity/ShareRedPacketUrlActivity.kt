/*
 * Shows one red-packet item, passed in under "content", above a paged list of other items, and
 * shares the current item's link to WeChat chat or Moments. initData reads the item, wires the
 * list and its refresh and load-more listeners, then asks the presenter for page 1. The presenter
 * answers through getPlatNewsListSuccess or getPlatNewsListError, which rebuild
 * platRedPacketNewsInfoList and keep mCurrentPage in step with what actually loaded. Sharing is a
 * two-step round trip: the share icon asks the presenter for a domain, getClockInShareUrlSuccess
 * stores it in baseUrl and opens the popup, and the popup's buttons call shareToPlatform, which
 * builds the link from baseUrl and the current id.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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
import com.ixrelin.multiartplatform.home.adapter.OtherRedPacketActiveListAdapter
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ShareRedPacketUrlPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_share_red_packet_url.*

@Suppress("DEPRECATION")
class ShareRedPacketUrlActivity : BaseMvpActivity<ShareRedPacketUrlPresenter>() {
    override fun getPresenter(): ShareRedPacketUrlPresenter {
        return ShareRedPacketUrlPresenter()
    }

    var bundle: Bundle? = null
    // Backing list for the adapter; null until the first non-empty page arrives, replaced by a new
    // list on page 1 and appended to on later pages.
    private var platRedPacketNewsInfoList: MutableList<PlatRedPacketNewsInfoBean>? = null
    private val otherRedPacketActiveListAdapter: OtherRedPacketActiveListAdapter by lazy {
        OtherRedPacketActiveListAdapter()
    }

    // One-based page index; it is incremented before a load-more request and rolled back on an
    // error or empty page, so the next load-more asks for the same page again.
    private var mCurrentPage = 1
    var baseUrl: String? = null
    // Id of the shown item, used to leave it out of the list, to open its detail list and to build
    // the share link.
    private var mCurrentRedPacketId: String? = ""
    var platRedPacketNewsInfoBean: PlatRedPacketNewsInfoBean? = null


    override fun getResId(): Int {
        return R.layout.activity_share_red_packet_url
    }

    override fun initData() {
        platRedPacketNewsInfoBean = mBundle.getParcelable("content")
        mCurrentRedPacketId = platRedPacketNewsInfoBean?.id

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvList.layoutManager = layoutManager
        rvList.adapter = otherRedPacketActiveListAdapter
        // Position indexes platRedPacketNewsInfoList, which is the same list handed to the adapter
        // by getPlatNewsListSuccess.
        otherRedPacketActiveListAdapter?.setOnItemClickListener { _, _, position ->
            bundle = Bundle()
            bundle?.putString("title", platRedPacketNewsInfoList?.get(position)?.title)
            bundle?.putString("id", platRedPacketNewsInfoList?.get(position)?.id)
            startActivity(
                this@ShareRedPacketUrlActivity,
                bundle,
                RedPacketDetailsActivity::class.java)
        }

        // A refresh restarts paging at page 1 and re-enables load-more.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        getListData()

    }

    private fun getListData() {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["lat"] = PreferenceProvider.latitude.toString()
        paramsMap["lon"] = PreferenceProvider.longitude.toString()
        paramsMap["pageIndex"] = mCurrentPage.toString()
        // Page size is fixed at 10; a page that contains the shown item displays only 9 rows,
        // since that item is filtered out.
        paramsMap["pageSize"] = "10"
        mPresenter.getPlatNewsList(paramsMap)
    }

    override fun initView() {
        tvTitle.text = "分享更多"
        toolbar_back.setOnClickListener { onBackPressed() }
        ivClickShare.setOnClickListener(this)
        ivShareDetails.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClickShare -> {
                // Nothing is shared here; the popup opens only once the presenter delivers the
                // domain to getClockInShareUrlSuccess.
                mPresenter.getShareDomainUrl(HashMap())
            }

            R.id.ivShareDetails -> {
                bundle = Bundle()
                bundle?.putString("id", mCurrentRedPacketId)
                startActivity(this, bundle, ShareRedPacketDetailsListActivity::class.java)
            }
        }
    }

    fun getPlatNewsListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        rvList.visibility = View.VISIBLE
        val list = detailInfoBean.data
        if (list != null && list.isNotEmpty()) {
            // A fresh list on page 1 drops the rows of the previous refresh; later pages append to
            // the existing list.
            if (mCurrentPage == 1) platRedPacketNewsInfoList = mutableListOf()
            for (i in list.indices) {
                // Skips the item already shown on this screen, so it never appears among the
                // others.
                if (!mCurrentRedPacketId!!.equals(list[i].id)) {
                    platRedPacketNewsInfoList!!.add(list[i])
                }
            }
        } else {
            // An empty first page hides the list; an empty later page means the end. For example,
            // if page 3 is empty, the index returns to 2 and a later load-more requests page 3
            // again.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every outcome. After an empty first page the old rows stay in the adapter, but
        // rvList is hidden by showEmptyView.
        otherRedPacketActiveListAdapter?.setList(platRedPacketNewsInfoList)
    }

    fun getPlatNewsListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        // Undoes the increment made by load-more, so a failed page can be retried; page 1 never
        // goes below 1.
        if (mCurrentPage > 1) mCurrentPage--
    }

    // Hides the list only while on page 1, so a failure on a later page keeps the loaded rows
    // visible.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            rvList.visibility = View.GONE
        } else {
            rvList.visibility = View.VISIBLE
        }
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // The response's senior field becomes the base of the share link; it is null if the
        // response carries no data.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    private fun openSelectSharePop() {
        val shareWeiChatPopupWindow =
            CommonSharePopupWindow(this@ShareRedPacketUrlActivity, null)
        shareWeiChatPopupWindow.setOnButtonClickListener(object :
            CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        shareWeiChatPopupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The share thumbnail uses the item's cover when present and falls back to the launcher
        // icon.
        val image: UMImage = if (!StringUtils.isEmpty(platRedPacketNewsInfoBean?.cover)) {
            UMImage(this@ShareRedPacketUrlActivity, platRedPacketNewsInfoBean?.cover)
        } else {
            UMImage(this@ShareRedPacketUrlActivity, R.mipmap.ic_launcher)
        }
        // The link is built from the fetched domain plus the shown item's id, not from the list
        // items.
        val url = ShareInfoConstants.getPacketShareUrl(baseUrl, mCurrentRedPacketId)
        val web = UMWeb("$url")
        web.description = "嗨~对面的小可爱 商家红包拿起来 分享出去你最nice！"
        web.setThumb(image)
        // Prefers the item's dedicated share title and falls back to its plain title.
        if (!StringUtils.isEmpty(platRedPacketNewsInfoBean?.share_title)) {
            web.title = "${platRedPacketNewsInfoBean?.share_title}"
        } else {
            web.title = "${platRedPacketNewsInfoBean?.title}"
        }
        ShareAction(this@ShareRedPacketUrlActivity).withMedia(web)
            .setPlatform(plat) //传入平台
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {}
                // Each share outcome reports to the user with a short toast.
                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            }).share()
    }
}
