/*
 * Shows a paged list of school entries and, when one is tapped, opens a detail or list screen
 * chosen by two string extras from the launch bundle. initData reads those extras, binds the
 * adapter and wires pull-to-refresh and load-more to a shared page counter. getListData sends that
 * page to the presenter, and the presenter replies through getDataListSuccess or getDataListError.
 * mCurrentPage picks the page that is requested. On reply, it also decides whether results replace
 * or extend mDataList. getListData relies on strPageType having been read in initData.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensivePayListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveShopListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_shop_list.*

class ComprehensiveShopListActivity : BaseMvpActivity<ComprehensiveShopListPresenter>() {
    // Holds the extras built for the last tapped item. It is replaced on each click and exposed
    // through getBundle and setBundle.
    private var bundle: Bundle? = null
    private val mAdapter by lazy {
        ComprehensivePayListAdapter()
    }
    // Null until the first non-empty reply arrives. Item clicks index into it by position, so it
    // must stay in step with the list given to the adapter.
    private var mDataList: MutableList<ComprehensiveSchoolInfoBean>? = null
    // One-based page index shared by refresh, load-more and the reply handlers.
    private var mCurrentPage: Int = 1
    // Both type extras are read in initData. A strPageType of "1" overrides strType for both the
    // request and the click routing.
    private var strType:String?=""
    private var strPageType:String?=""
    override fun getPresenter(): ComprehensiveShopListPresenter {
        return ComprehensiveShopListPresenter()
    }

    override fun initData() {
        strType=mBundle.getString("strType")
        strPageType=mBundle.getString("pageType")
        rlvList.adapter = mAdapter
        // mDataList is still null here, so the list starts empty until a reply arrives.
        mAdapter.setList(mDataList)
        stfLayout.setOnRefreshListener {
            mCurrentPage=1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // Incremented before the request, for example from 1 to 2, so the reply is appended
            // instead of replacing the list.
            mCurrentPage++
            getListData()
        }
        mAdapter.setOnItemClickListener { adapter, view, i ->
            if(!StringUtils.isEmpty(strPageType)&&"1"==strPageType){
                bundle = Bundle()
                bundle?.putString("strType", "0")
                bundle?.putString("id",mDataList?.get(i)?.id)
                startActivity(this, bundle, ComprehensiveTeacherEarnDetailsActivity::class.java)
            }else{
                if("2"==strType){
                    bundle = Bundle()
                    bundle?.putString("id", mDataList?.get(i)?.id)
                    startActivity(this, bundle, ComprehensivePayDetailsListActivity::class.java)
                }else if("1"==strType){
                    bundle = Bundle()
                    bundle?.putString("id", mDataList?.get(i)?.id)
                    startActivity(this, bundle, ComprehensiveTeacherEarnListActivity::class.java)
                }else if("0"==strType){
                    bundle = Bundle()

                    bundle?.putString("id", mDataList?.get(i)?.id)
                    startActivity(this, bundle, ComprehensiveEarnDetailsActivity::class.java)
                }else if("3"==strType){
                    bundle = Bundle()
                    bundle?.putString("id", mDataList?.get(i)?.id)
                    startActivity(this, bundle, ComprehensiveClassCountListActivity::class.java)
                }else if("4"==strType){
                    bundle = Bundle()
                    bundle?.putString("id", mDataList?.get(i)?.id)
                    startActivity(this, bundle, ComprehensiveClockInRechargeActivity::class.java)
                }
            }

        }
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        // Pages are fixed at 10 rows, so pageIndex 3 asks for rows 21 to 30.
        params["pageSize"] = "10"
        // Uses the same pageType check as the click handler, so the teacher list request goes with
        // the teacher detail navigation.
        if(!StringUtils.isEmpty(strPageType)&&"1"==strPageType){
            mPresenter.getTeacherDataList(params)

        }else{
            mPresenter.getDataList(params)
        }
    }

    // The list is fetched on every resume from the first page, so returning to this screen
    // after loading more reloads the list starting at page 1.
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    fun getBundle(): Bundle? {
        return bundle
    }

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    override fun initView() {
        tvTitle.text = "综合体店铺"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    // On a non-empty reply, page 1 replaces mDataList with the returned list and later pages
    // append to it. For example, after load-more moves the counter to 3, up to ten new rows follow
    // the twenty already held. An empty reply on page 1 shows the empty view. On a later page it
    // only shows a toast and keeps the current rows.
    fun getDataListSuccess(layerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveSchoolInfoBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        if (!layerInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = layerInfoBean.data
            } else {
                mDataList?.addAll(layerInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every path, so the adapter always receives the current mDataList, including
        // after an empty later page.
        mAdapter.setList(mDataList)
    }

    // Failures go through showEmptyView, which hides the list only when the failed request was for
    // page 1.
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_shop_list
    }
}
