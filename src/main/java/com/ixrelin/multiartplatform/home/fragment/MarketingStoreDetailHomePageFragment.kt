/*
 * Shows a shop's home page inside DirectlySchoolDetailActivity: a paged list of the shop's goods
 * and a single flash-sale item. initData wires the refresh layout and both adapters and takes
 * shopInfoBean from the host activity; onResume then sends both requests through the presenter,
 * which answers through the four public success and error callbacks. mCurrentPage is shared by all
 * of these: load-more increments it, resume and refresh reset it to 1, and the goods callbacks use
 * it to choose between replacing, appending or showing the empty view.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.activity.MarketingGoodsDetailActivity
import com.ixrelin.multiartplatform.home.activity.MarketingQiangGouGoodsDetailActivity
import com.ixrelin.multiartplatform.home.adapter.MarketingStoreDetailGoodGoodsListAdapter
import com.ixrelin.multiartplatform.home.adapter.MarketingStoreDetailQiangGouGoodsListAdapter
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingStoreDetailHomePagePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_marketing_store_detail_home_page.*

/**
 * 营销店铺详情-主页
 */
class MarketingStoreDetailHomePageFragment :
    BaseMvpFragment<MarketingStoreDetailHomePagePresenter>() {

    var bundle: Bundle? = null

    var shopInfoBean: ShopInfoBean? = null

    // Goods shown in rlvList; replaced by page 1's data and extended by later pages. It stays null
    // until the first non-empty response, so the adapter starts with setList(null).
    private var mAllDataList: MutableList<GoodsInfoBean>? = null
    // Holds at most one flash-sale item and is rebuilt on each response that passes the end-time
    // check.
    private var mQiangGouDataList: MutableList<GoodsInfoBean>? = null

    private val goodGoodsListAdapter by lazy {
        MarketingStoreDetailGoodGoodsListAdapter()
    }

    private val qiangGouGoodsListAdapter by lazy {
        MarketingStoreDetailQiangGouGoodsListAdapter()
    }

    // 1-based page index sent as pageIndex.
    private var mCurrentPage = 1

    var tradeId: String? = ""

    override fun getPresenter(): MarketingStoreDetailHomePagePresenter {
        return MarketingStoreDetailHomePagePresenter()
    }

    override fun initView(view: View) {

    }

    override fun initData() {
        tradeId = arguments?.getString("tradeId")

        // Only the heading text depends on tradeId; neither request sends it.
        if ("1" == tradeId) {
            tvJingXuan.text = "全部课程"
        } else {
            tvJingXuan.text = "全部商品"
        }

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }

        // The pull gesture is turned off, so page 1 is reloaded by onResume rather than by
        // pulling.
        stfLayout.setEnableRefresh(false)
        stfLayout.setEnableLoadMore(true)

        // The cast throws if another activity hosts this fragment; the id of this shopInfoBean
        // goes into both requests.
        shopInfoBean = (activity as DirectlySchoolDetailActivity).shopInfoBean

        rlvList.adapter = goodGoodsListAdapter
        goodGoodsListAdapter.setList(mAllDataList)
        goodGoodsListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // Reads from mAllDataList at tap time, which matches the adapter because each response
            // passes that same list to setList. Goods detail receives id and trade, while the
            // flash-sale detail below receives only id.
            bundle?.putString("id", mAllDataList?.get(position)?.id)
            bundle?.putString("trade", mAllDataList?.get(position)?.trade)
            startActivity(this, bundle, MarketingGoodsDetailActivity::class.java)
        }

        rlvQiangGouList.adapter = qiangGouGoodsListAdapter
        qiangGouGoodsListAdapter.setList(mQiangGouDataList)
        qiangGouGoodsListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("id", mQiangGouDataList?.get(position)?.id)
            startActivity(this, bundle, MarketingQiangGouGoodsDetailActivity::class.java)
        }
    }

    private fun getListData() {
        val params: MutableMap<String, String?> = HashMap()
        // String concatenation turns a null shopInfoBean or id into the text "null" rather than
        // leaving the value null.
        params["id"] = "" + shopInfoBean?.id
        params["name"] = ""
        params["pageIndex"] = mCurrentPage.toString()
        // Page size is fixed, so mCurrentPage 3 sends pageIndex "3" with pageSize "10".
        params["pageSize"] = "10"
        mPresenter.getDataList(params)

    }

    // Both lists are requested on every resume, including when returning from a detail screen;
    // mCurrentPage is reset here, so the goods list is reloaded from page 1.
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
        getQiangGouListData()
    }

    private fun getQiangGouListData() {
        val params: MutableMap<String, String?> = HashMap()
        params["id"] = "" + shopInfoBean?.id
        mPresenter.getQiangGouDataList(params)
    }

    override fun getResId(): Int {
        return R.layout.frag_marketing_store_detail_home_page
    }

    override fun onClick(v: View?) {
        v?.id
    }

    /* ---------- 接口返回start ---------- */

    /**
     * 详情
     * @param detailInfoBean MutableList<GoodsInfoBean>
     */
    public fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<GoodsInfoBean>>) {
        val data = detailInfoBean.data
        // The list is made visible first; showEmptyView may hide it again on page 1.
        rlvList.visibility = View.VISIBLE
        // Page 1 with data replaces the list; a later page appends. Null or empty data on page 1
        // shows the empty view, on a later page shows the all-loaded toast, and mCurrentPage keeps
        // its incremented value either way.
        if (null != data && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mAllDataList = data
                if (data!!.isEmpty() && mCurrentPage == 1) {
                    // 没有数据
                    showEmptyView()
                }
            } else {
                mAllDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every branch, so the adapter always reflects mAllDataList after a response.
        goodGoodsListAdapter.setList(mAllDataList)
    }

    /**
     * 详情
     * @param simpleResponse V2SimpleResponse
     */
    public fun getDataListError(simpleResponse: V2SimpleResponse) {
        // On a later page showEmptyView keeps rlvList visible, so a failed load-more leaves the
        // loaded items on screen.
        showEmptyView()
    }

    // Swaps rlvList for llEmpty only on page 1; on later pages it makes sure the list, not the
    // empty view, is shown.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    // Only the first element is considered. It is shown only when end_time parses and lies in the
    // future, so an end_time one hour ahead shows it and one already past hides it; a null or
    // empty list, a missing end_time or a parse exception also hide the list.
    public fun getQiangGouDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<GoodsInfoBean>>) {
        val data = detailInfoBean.data
        if (data != null && data.isNotEmpty()) {
            val bean = data?.get(0)
            if (bean != null && !StringUtils.isEmpty(bean?.end_time)) {
                try {
                    val nowMillis = System.currentTimeMillis()
                    val date = DateUtils.YmdHmsToDate(bean.end_time)
                    if (date.time > nowMillis) {
                        rlvQiangGouList.visibility = View.VISIBLE
                        // A fresh list each time replaces any earlier item instead of adding a
                        // duplicate.
                        mQiangGouDataList = mutableListOf()
                        mQiangGouDataList?.add(bean)
                        qiangGouGoodsListAdapter.setList(mQiangGouDataList)
                    } else {
                        rlvQiangGouList.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    rlvQiangGouList.visibility = View.GONE
                }
            } else {
                rlvQiangGouList.visibility = View.GONE
            }
        } else {
            rlvQiangGouList.visibility = View.GONE
        }
    }

    public fun getQiangGouDataListError(simpleResponse: V2SimpleResponse) {
        rlvQiangGouList.visibility = View.GONE
    }

    /* ---------- 接口返回end ---------- */

    companion object {
        /**
         * Stores tradeId under the "tradeId" key that initData reads.
         */
        fun newInstance(tradeId: String): MarketingStoreDetailHomePageFragment {
            val fragment = MarketingStoreDetailHomePageFragment()
            val bundle = Bundle()
            bundle.putString("tradeId", tradeId)
            fragment.setArguments(bundle)
            return fragment
        }
    }


}
