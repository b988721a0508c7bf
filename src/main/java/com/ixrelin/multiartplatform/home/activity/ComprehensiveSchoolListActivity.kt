package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ComprehensiveSchoolListAdapter
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveSchoolListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_school_list.*

/**
 * desc   :综合学校列表
 */
class ComprehensiveSchoolListActivity : BaseMvpActivity<ComprehensiveSchoolListPresenter>() {
    override fun getPresenter(): ComprehensiveSchoolListPresenter? =
        ComprehensiveSchoolListPresenter()

    // Stays null until the first non-empty response; page 1 replaces it and later pages append to
    // it, and the adapter is handed this list after every successful response.
    private var mDataList: MutableList<ComprehensiveSchoolInfoBean>? = null

    private val schoolListAdapter: ComprehensiveSchoolListAdapter by lazy {
        ComprehensiveSchoolListAdapter()
    }

    var bundle: Bundle? = null

    private var mCurrentPage = 1

    /**
     * 搜索关键字
     */
    var keyWords: String = ""

    // Set in initView: 1 when the activity was started with a data URI, otherwise the bundle's
    // "type" (default 0); it picks the title, is sent as the "type" request parameter and is
    // passed on to the detail screen.
    var mType: Int? = 0

    override fun initData() {
        rlvList.adapter = schoolListAdapter
        schoolListAdapter?.setList(mDataList)

        schoolListAdapter?.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            // The click position indexes mDataList directly, which holds because the adapter is
            // always given this list.
            bundle?.putString("id", mDataList?.get(i)?.id)
            bundle?.putInt("type", mType!!)

            startActivity(this, bundle, ComprehensiveSchoolDetailActivity::class.java)
        }

        // Load-more starts disabled and is disabled again once a later page comes back empty.
        stfLayout.setEnableLoadMore(false)
        //下拉刷新
        stfLayout.setOnRefreshListener {
            // A refresh resets to page 1, so the next response replaces the list instead of
            // appending to it.
            mCurrentPage = 1
            getListData()
        }
        //上拉加载
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val latitude = PreferenceProvider.latitude
        val longitude = PreferenceProvider.longitude
        val map = HashMap<String, String>()
        // Coordinates come from stored preferences and, like the type, are sent as strings.
        map["lat"] = latitude.toString()
        map["lon"] = longitude.toString()
        map["type"] = mType.toString()
        mPresenter.getDataList(map)
    }

    override fun initView() {
        var intentUrl = intent.dataString
        // A non-empty dataString means the activity was opened through a URI rather than a bundle.
        if (!StringUtils.isEmpty(intentUrl)) {
            mType = 1
        } else {
            mType = mBundle.getInt("type", 0)
        }


        rlytRight.visibility = View.GONE

        // Only type 1 shows the comprehensive-school title; every other value shows the
        // wisdom-store title.
        if (1 == mType) tvTitle.text =
            resources.getString(R.string.strComprehensiveSchool) else tvTitle.text =
            resources.getString(R.string.strWisdomStore)

        toolbar_back.setOnClickListener {
            onBackPressed()

        }
    }

    override fun getResId(): Int = R.layout.activity_comprehensive_school_list

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ComprehensiveSchoolInfoBean>>) {
        stfLayout.finishRefresh()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        // Empty data on page 1 shows the empty view; on a later page the counter steps back so the
        // page is not counted as loaded, and a toast says everything is loaded.
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        schoolListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        // On page 1 this hides the list; on later pages the loaded items stay visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        // Only a failure or empty result on the first page replaces the list with the empty
        // layout.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }
}
