/*
 * Shows a paged, searchable list of shops and opens a shop's detail screen when a row is tapped.
 * Refresh, load-more, search and cancel each set mCurrentPage and keyWords and then call
 * getListData. getListData builds the request and hands it to the presenter. The presenter answers
 * through getDataListSuccess or getDataListError, which replace or extend mDataList, toggle the
 * empty view and push the list into the adapter.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.EnterpriseMarketingListAdapter
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.presenter.EnterpriseMarketingListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_enterprise_marketing_list.*

import java.util.HashMap

/**
 * 企业营销列表页
 */
class EnterpriseMarketingListActivity : BaseMvpActivity<EnterpriseMarketingListPresenter>() {

    /**
     * Stays null until a non-empty page arrives; a page-1 result replaces it and later pages are
     * appended to it.
     */
    private var mDataList: MutableList<ShopInfoBean>? = null

    var bundle: Bundle? = null

    private val enterpriseMarketingListAdapter: EnterpriseMarketingListAdapter by lazy {
        EnterpriseMarketingListAdapter()
    }

    /**
     * Always the page number of the most recent request; the success handler moves it back by one
     * when a later page comes back empty.
     */
    private var mCurrentPage = 1 //默认页码

    var keyWords = ""//关键词

    override fun getPresenter(): EnterpriseMarketingListPresenter {
        return EnterpriseMarketingListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_enterprise_marketing_list
    }

    override fun initView() {
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        this.rlvList.adapter = this.enterpriseMarketingListAdapter
        //数据填充adapter
        this.enterpriseMarketingListAdapter.setList(this.mDataList)
        //RecyclerView子项的点击监听
        this.enterpriseMarketingListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The position indexes mDataList, which is the same list the adapter was last given.
            bundle?.putString("id", this.mDataList?.get(position)?.id)
            startActivity(this@EnterpriseMarketingListActivity, bundle, MarketingStoreDetailActivity::class.java)
        }

        //刷新
        this.stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            // Load-more may have been turned off by an earlier empty page, so a refresh turns it
            // back on.
            this.stfLayout.setEnableLoadMore(true)
            getListData()
        }
        //加载
        this.stfLayout.setOnLoadMoreListener {
            // The page number is raised before the request. For example, if page 4 returns no
            // data, the success handler sets it back to 3.
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        // The first load asks for page 1 with whatever keyword is stored at this point.
        getListData()

        //搜索
        etMainFindSearch.setSingleLine()
        etMainFindSearch.setLines(1);
        etMainFindSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etMainFindSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //点击搜索
                    mCurrentPage = 1
                    this.stfLayout.setEnableLoadMore(true)
                    // Paging keeps this keyword until the next search.
                    keyWords = etMainFindSearch.text.toString()
                    getListData()
                    // Returning true consumes the search action; any other IME action falls
                    // through to false below.
                    return@setOnEditorActionListener true
                }
                else -> {}
            }
            false
        }

        //搜索框点击
        etMainFindSearch.setOnTouchListener { v, event ->
            rlCancel.visibility = View.VISIBLE
            // Returning false lets the touch carry on, so the field still takes focus as normal.
            false
        }

        //清除输入框的输入
        rlClearEdt.setOnClickListener {
            //清除输入框的输入
            etMainFindSearch.text.clear()
        }

        //取消查找
        rlCancel.setOnClickListener {
            //取消的时候
            rlCancel.visibility = View.INVISIBLE
            // Clearing the text does not reload the list by itself, so the keyword is reset and
            // page 1 is requested again below.
            etMainFindSearch.text.clear()
            //取消时，也需要重新请求一次全部列表
            mCurrentPage = 1
            this.stfLayout.setEnableLoadMore(true)
            keyWords = ""
            getListData()
        }
    }

    private fun getListData() {
        // The location is read from preferences on every request, so each page uses the latest
        // stored coordinates.
        val latitude = PreferenceProvider.latitude
        val longitude = PreferenceProvider.longitude

        val dataMap = HashMap<String, String>()
        dataMap["name"] = keyWords
        dataMap["lat"] = latitude.toString()
        dataMap["lon"] = longitude.toString()
        dataMap["pageIndex"] = mCurrentPage.toString()
        // The page size is fixed at 10, so pageIndex 3 asks for the third group of ten.
        dataMap["pageSize"] = "10"

        mPresenter.getDataList(dataMap)

    }

    /**
     * 数据请求成功
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ShopInfoBean>>) {
        //请求成功，把无数据页面关闭
        this.llEmpty.visibility = View.GONE
        this.rlvList.visibility = View.VISIBLE

        // An empty page 1 shows the empty view. An empty later page means the list is exhausted,
        // so load-more is turned off and the page number is stepped back.
        if (detailInfoBean.data == null || detailInfoBean.data?.size == 0) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                //无更多数据
                this.stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // A page-1 result replaces the old list rather than adding to it, which clears
                // stale rows after a refresh or a new search.
                mDataList = detailInfoBean.data as MutableList<ShopInfoBean>
            } else {
                detailInfoBean.data?.let { mDataList?.addAll(it) }
            }
        }

        // The adapter is updated on every success, including the empty cases, so it always matches
        // mDataList.
        this.enterpriseMarketingListAdapter.setList(mDataList)
    }

    /**
     * 数据请求失败
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        // Whether the empty view appears depends on mCurrentPage: the failed page is not rolled
        // back, and the current list stays visible when that page is past 1.
        showEmptyView()
    }

    /**
     *  显示无数据页面
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            //第一页无数据，显示无数据页面
            this.llEmpty.visibility = View.VISIBLE
            this.rlvList.visibility = View.GONE
        } else {
            this.llEmpty.visibility = View.GONE
            this.rlvList.visibility = View.VISIBLE
        }
    }

}
