/*
 * Lists a class's school moments in pages of 10, keyed by the synthesis_id of the
 * ClassInfoDataBean passed as "content". Pull-to-refresh goes back to page 1, and load-more moves
 * mCurrentPage forward before it requests. The presenter answers through getClassActiveListSuccess
 * or getClassActiveListError. Page 1 replaces mDataList and later pages append to it, while an
 * empty later page moves the counter back and turns off load-more. Tapping an item opens
 * ClassActiveDetailActivity with that item's id.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.HomeClassMomentsListAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassActiveListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_class_active_list.*

/**
 * 学校动态列表
 */
class ClassActiveListActivity : BaseMvpActivity<ClassActiveListPresenter>() {
    var classInfoDataBean: ClassInfoDataBean? = null
    private val homeClassActiveListAdapter: HomeClassMomentsListAdapter by lazy { HomeClassMomentsListAdapter() }
    // One-based page number; it rises before each load-more request and falls back if that page
    // comes back empty.
    private var mCurrentPage = 1
    var baseUrl: String? = null
    var bundle: Bundle? = null
    // Null until page 1 returns data; after that it is the response's own list, not a copy.
    private var mDataList: MutableList<ComprehensiveCircleFriendsInfoBean>? = null
    override fun getPresenter(): ClassActiveListPresenter {
        return ClassActiveListPresenter()
    }

    override fun initData() {
        classInfoDataBean = mBundle.getParcelable("content")
        rlvList.adapter = homeClassActiveListAdapter
        homeClassActiveListAdapter?.setList(mDataList)
        homeClassActiveListAdapter?.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            // Sent under "id", which ClassActiveDetailActivity reads in initData.
            bundle?.putString("id", mDataList?.get(i)?.id)
            startActivity(this, bundle, ClassActiveDetailActivity::class.java)
        }
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1;
            // Refresh turns load-more back on, because reaching the end of the list had turned it
            // off.
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // For example, page 2 becomes 3; if page 3 is empty, the success handler sets it back
            // to 2.
            mCurrentPage = 1 + mCurrentPage
            getListData()
        }
        mCurrentPage = 1
        getListData();
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // This needs the "content" parcelable, or the !! throws.
        map["id"] = classInfoDataBean!!.synthesis_id.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = 10.toString()
        mPresenter.getClassActiveList(params = map)
    }

    override fun initView() {
        tvTitle.text = "学校动态"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun getResId(): Int {
        return R.layout.activity_class_active_list
    }

    fun getClassActiveListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        if (data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // Once the end is reached, load-more stays off until the next refresh, and the
                // step back lets a later load retry the same page.
                stfLayout.setEnableLoadMore(false)
                mCurrentPage -= 1
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data;
            } else {
                // If page 1 never returned data, mDataList is null and nothing is appended.
                mDataList?.addAll(data)
            }
        }
        // The adapter is reset on every response, including empty ones.
        homeClassActiveListAdapter?.setList(mDataList)
    }


    // The error leaves mCurrentPage unchanged; only on page 1 does it swap the list for the empty
    // view.
    fun getClassActiveListError(simpleResponse: V2SimpleResponse?) {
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

}
