/*
 * Shows a paged sign-in list for the id passed in the launch bundle. initData reads the id and
 * wires pull-to-refresh and load-more to mCurrentPage. getListData sends the id, page and size to
 * the presenter, whose reply arrives in getDataListSuccess or getDataListError. The page counter
 * decides whether a reply replaces or extends mDataList. It also decides whether an empty result
 * shows the empty view or a toast.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensiveSignedInOrderListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherSignInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveSignedInOrderListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_signed_in_order_list.*

class ComprehensiveSignedInOrderListActivity :
    BaseMvpActivity<ComprehensiveSignedInOrderListPresenter>() {
    // Only read and written through getBundle and setBundle; nothing in this class fills it.
    private var bundle: Bundle? = null
    private val mAdapter by lazy {
        ComprehensiveSignedInOrderListAdapter()
    }
    // Null until the first non-empty reply. Page 1 replies replace it and later replies append to
    // it.
    private var mDataList: MutableList<TeacherSignInfoBean>? = null
    private var mCurrentPage: Int = 1
    private var strId: String? = ""
    override fun getPresenter(): ComprehensiveSignedInOrderListPresenter {
        return ComprehensiveSignedInOrderListPresenter()
    }

    override fun initData() {
        // Read before any request, since every request carries this id.
        strId = mBundle.getString("id")
        rlvList.adapter = mAdapter
        mAdapter.setList(mDataList)
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // Moves the counter ahead before fetching, so the reply is treated as a follow-on page
            // and appended.
            mCurrentPage++
            getListData()
        }
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        // If the bundle had no id, toString on the null value sends the text "null".
        params["id"] = strId.toString()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    // Every resume reloads from the first page, so coming back to this screen refreshes what it
    // shows.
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
      tvTitle?.text="签到名单"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    // A reply with rows resets the views to show the list. An empty page 1 reply then switches to
    // the empty view, while an empty later page keeps the rows and shows a toast.
    fun getDataListSuccess(layerInfoBean: OutLayerInfoBean<MutableList<TeacherSignInfoBean>>) {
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
        mAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    // Called for empty page 1 replies and for any error. On a later page it keeps the existing
    // rows visible instead of blanking them.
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
        return R.layout.activity_comprehensive_signed_in_order_list
    }
}
