/*
 * Lists the user's purchase orders page by page and lets each order be opened or shared. initData
 * wires pull-to-refresh and load-more to a page counter, attaches the adapter and loads page 1.
 * getDataListSuccess and getDataListError then replace, extend or hide the list depending on that
 * counter. Sharing is a two-step chain: the detail click stores the order and requests the share
 * domain, then getClockInShareUrlSuccess stores baseUrl and shareId and opens the popup, whose
 * buttons build the link from all three.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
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
import com.ixrelin.multiartplatform.mine.adapter.MyQiangGouGoodsOrderListAdapter
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyQiangGouGoodsOrderPresenter
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * ************************
 * 名称：我的抢购订单列表
 * *************************
 */
class MyQiangGouGoodsOrderActivity : BaseMvpActivity<MyQiangGouGoodsOrderPresenter>() {


    private val qiangGouGoodsOrderListAdapter: MyQiangGouGoodsOrderListAdapter by lazy { MyQiangGouGoodsOrderListAdapter() }
    /**
     * Shared with the adapter. Page 1 replaces this reference, later pages append into it, and
     * item clicks index into it by position.
     */
    private var mDataList: List<QiangGouCourseOrderInfoBean>? = null
    /**
     * A 1-based page number sent as pageIndex. The success and error callbacks read it to tell a
     * first page from a follow-up page.
     */
    private var mCurrentPage: Int = 1
    var bundle: Bundle? = null
    var strId: String = ""
    /**
     * The order whose share button was pressed last; shareToPlatform reads its course_id,
     * course_name and main_img.
     */
    var goodsInfoBean: QiangGouCourseOrderInfoBean? = null

    /**
     * Both stay null until getClockInShareUrlSuccess runs.
     */
    var baseUrl: String? = null
    var shareId: String? = null

    override fun getResId(): Int {
        return R.layout.activity_my_qianggou_goods_order_list
    }

    override fun getPresenter(): MyQiangGouGoodsOrderPresenter {
        return MyQiangGouGoodsOrderPresenter()
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Incremented before the request. For example, after page 2 has loaded, the next pull
            // sends pageIndex 3.
            mCurrentPage++
            getListData()
        }

        findViewById<RecyclerView>(R.id.rvList).adapter = qiangGouGoodsOrderListAdapter

        qiangGouGoodsOrderListAdapter.setList(mDataList)
        qiangGouGoodsOrderListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The position is looked up in mDataList, the same list the adapter was last given.
            bundle?.putParcelable("content", mDataList?.get(position))
            startActivity(this, bundle, MyQiangGouOrderDetailsActivity::class.java)
        }
        qiangGouGoodsOrderListAdapter.setClickListener(object : MyQiangGouGoodsOrderListAdapter.ClickListener {
            override fun onClickDetails(bean: QiangGouCourseOrderInfoBean) {
                goodsInfoBean = bean
                // Stored first because the popup opens only after the share-domain reply, and
                // shareToPlatform needs this order at that point.
                getShareInfo(bean.school_id)
            }
        })
        mCurrentPage = 1
        getListData()
    }

    private fun getShareInfo(schoolId: String?) {
        showDialogLoding()
        var map =HashMap<String, String>()
        map["id"] = schoolId + ""
        mPresenter.getShareDomainUrl(map)

    }


    override fun onResume() {
        super.onResume()

    }

    private fun getListData() {
        var map =HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString() + ""
        map["pageSize"] = "10"

        mPresenter.getDataList(map)
    }


    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun getDataListSuccess(outLayerOrderInfoBean: OutLayerInfoBean<MutableList<QiangGouCourseOrderInfoBean>>) {
        // Both are finished because this callback serves either a refresh or a load-more.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        var mNewDataList = outLayerOrderInfoBean.data
        // An empty page on page 1 means there are no orders at all. On a later page it means the
        // end was reached: only a toast is shown and the existing rows stay.
        if (mNewDataList == null || mNewDataList?.isEmpty()!!) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = mNewDataList
            } else {
                // Later pages are appended in place, so 10 rows from page 1 plus 4 from page 2
                // give 14. The cast holds because page 1 assigned the response's MutableList.
                if (mDataList != null) {
                    (mDataList as MutableList<QiangGouCourseOrderInfoBean>).addAll(mNewDataList.toList())
                }
            }
        }

        qiangGouGoodsOrderListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
        // On a later page the error keeps the loaded rows visible, through the page check in
        // showEmptyView.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        }
    }


    fun getClockInShareUrlSuccess(data: ShareDomainInfoBean) {
        disDialogLoding()
        this.baseUrl = data.senior
        shareId = data.share_id
        openSelectSharePop()
    }


    private fun openSelectSharePop() {
        var mShareMoreWindow = CommonSharePopupWindow(
            this as Activity?, null
        )
        mShareMoreWindow.onButtonClickListener = object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        }
        mShareMoreWindow.showWindow(this.window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Uses the launcher icon as the thumbnail when the order has no main image.
        val thumb = if (TextUtils.isEmpty(goodsInfoBean?.main_img)) UMImage(this, R.mipmap.ic_launcher) else UMImage(this, goodsInfoBean?.main_img)
        var url = ShareInfoConstants.getQiangGouCourseDetailShareUrl(baseUrl, goodsInfoBean?.course_id, shareId)

        val web = UMWeb("" + url)
        web.description = "" + goodsInfoBean?.course_name
        web.setThumb(thumb)
        web.title = "" + goodsInfoBean?.course_name
        // The toast reports cancel, failure or success; onStart does nothing.
        ShareAction(this)
            .withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onCancel(plat: SHARE_MEDIA) {
                    toast("分享取消")
                }
                override fun onError(plat: SHARE_MEDIA, t: Throwable) {
                    toast("分享失败")

                }

                override fun onResult(plat: SHARE_MEDIA) {
                    toast("分享成功")

                }

                override fun onStart(plat: SHARE_MEDIA) {}
            })
            .share()
    }

    /**
     * Only dismisses the loading dialog, so no popup opens and nothing is shared.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }


}
