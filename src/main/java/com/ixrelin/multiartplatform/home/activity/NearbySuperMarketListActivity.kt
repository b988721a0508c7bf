/*
 * Shows a paged list of nearby supermarkets around the location stored in PreferenceProvider, and
 * lets the user open a shop's web page or start navigation to it. initData wires the adapter,
 * pull-to-refresh and load-more to getListData, which asks the presenter for one page. The
 * presenter answers through getDataListSuccess or getDataListError. mCurrentPage and mDataList
 * hold the paging state: page 1 replaces the list and later pages append to it. An item tap first
 * fetches a share domain, and getClockInShareUrlSuccess then opens the shop page with the id and
 * title saved at tap time.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.NearbySuperMarketListAdapter
import com.ixrelin.multiartplatform.home.presenter.NearbySuperMarketListPresenter
import com.ixrelin.multiartplatform.mine.entity.SuperMarketInfoBean
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_nearby_super_market_list.*

class NearbySuperMarketListActivity:BaseMvpActivity<NearbySuperMarketListPresenter>() {

    private val mAdapter: NearbySuperMarketListAdapter by lazy { NearbySuperMarketListAdapter() }

    // 1-based page index sent as pageIndex. It is moved forward before a load-more request and
    // stepped back when that page comes back empty or fails.
    private var mCurrentPage = 1

    // Null until a non-empty page 1 arrives. While it is null, the safe call drops any appended
    // pages.
    private var mDataList: MutableList<SuperMarketInfoBean>?=null

    var baseUrl:String?=null

    var bundle:Bundle?=null

    // Saved by an item tap so that getClockInShareUrlSuccess, which runs after the domain request
    // returns, knows which shop to open.
    private var clickShopId:String? = ""

    private var clickShopTitle:String? = ""


    var fakeNavUtils: FakeNavUtils?=null

    override fun getResId(): Int {
        return R.layout.activity_nearby_super_market_list
    }

    override fun getPresenter(): NearbySuperMarketListPresenter {
        return NearbySuperMarketListPresenter()
    }

    override fun initData() {

        rvList?.adapter = mAdapter
        mAdapter.setList(mDataList)
        mAdapter.type = "1"
        // Refresh restarts at page 1 and turns load-more back on, because an exhausted earlier
        // load may have switched it off.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            clickShopId = mDataList?.get(position)?.id
            clickShopTitle = mDataList?.get(position)?.shop_name
            showDialogLoding()
            // getClockInShareUrlSuccess builds the shop page url only when the type is "3".
            mPresenter.getShareDomainUrl(HashMap(),"3")
        }

        mAdapter.clickListener = (object :NearbySuperMarketListAdapter.ClickListener{
            override fun onClickNavigation(v: SuperMarketInfoBean) {
                // Navigation needs both coordinates, and a toast is shown when either is missing.
                // FakeNavUtils is created on first use and reused afterwards.
                if(!StringUtils.isEmpty(v.lat) && !StringUtils.isEmpty(v.lon)){
                    val sLatitude = "" + v.lat
                    val sLongitude = "" + v.lon
                    if (!TextUtils.isEmpty(sLatitude) && !TextUtils.isEmpty(sLongitude)) {
                        if(fakeNavUtils == null){
                            fakeNavUtils = FakeNavUtils()
                        }
                        fakeNavUtils?.startNav(
                            this@NearbySuperMarketListActivity,
                            sLatitude,
                            sLongitude
                        )
                    } else {
                        toast("未设置经纬度坐标")
                    }
                }else{
                    toast("未设置经纬度坐标")
                }
            }
        })

        mCurrentPage = 1
        getListData()

    }

    private fun getListData(){
        val latitude = PreferenceProvider.getLatitude()
        val longitude = PreferenceProvider.getLongitude()
        val map = HashMap<String,String>()
        map["lat"] = ""+latitude
        map["lon"] = "" + longitude
        map["pageIndex"] = "$mCurrentPage"
        // Pages hold 10 items. The page number comes from mCurrentPage, so callers set it before
        // calling.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }


    override fun initView() {
        tvTitle?.text = "附近超市"
        toolbar_back?.setOnClickListener { finish() }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SuperMarketInfoBean>>){
        // Both the refresh and the load-more spinners are stopped, because either one could have
        // started this request.
        stfLayout?.finishRefresh()
        stfLayout?.finishLoadMore()
        llEmpty?.visibility = View.GONE
        rvList?.visibility = View.VISIBLE
        // Example: page 1 with 10 items replaces the list, and page 2 with 4 items appends for a
        // total of 14. An empty page 3 then disables load-more, steps back to page 2 and shows a
        // toast. An empty page 1 shows the empty view instead.
        if(!detailInfoBean.data.isNullOrEmpty()){
            if(mCurrentPage == 1){
                mDataList = detailInfoBean.data
            }else{
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }else{
            if(mCurrentPage == 1){
                showEmptyView()
            }else{
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }

        }
        mAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?){
        stfLayout?.finishRefresh()
        stfLayout?.finishLoadMore()
        // showEmptyView runs while mCurrentPage still holds the failed page, so a failed load-more
        // keeps the list visible. The page is then stepped back so that the next load-more asks
        // for the same page again.
        showEmptyView()
        if(mCurrentPage > 1){
            mCurrentPage--
        }
    }

    // Only page 1 swaps the list for the empty view. On later pages the items already loaded stay
    // on screen.
    private fun showEmptyView(){
        if(mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList?.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rvList?.visibility = View.VISIBLE
        }
    }

    /**
     * 获取分享地址失败
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>,type:String){
        disDialogLoding()
        // The returned senior domain and the saved shop id are combined into the page url. Only
        // type "3" adds a title and builds that url, and the web page opens with sharing turned
        // off.
        baseUrl = outLayerInfoBean.data?.senior
        bundle = Bundle()
        var content = ""
        if("3" == type){
            bundle?.putString("title",clickShopTitle)
            content = ShareInfoConstants.getCommodity(baseUrl,clickShopId)
        }
        bundle?.putString("url",content)
        bundle?.putBoolean("isShowShare",false)
        startActivity(this,bundle,NormalWebviewActivity::class.java)
    }

}
