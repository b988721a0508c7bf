/*
 * Pages through the class list ten rows at a time and opens the details screen for a tapped class.
 * onResume and pull-to-refresh reset to page 1, and load-more increments mCurrentPage before
 * requesting. getDataListSuccess uses the page number current at callback time: page 1 replaces
 * mDataList and later pages append to it. An item click reads the id at the tapped position from
 * mDataList and passes it under "classId". The right toolbar button shows only for some stored
 * user versions and opens the shop list.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensiveClassListAdapter
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveClassListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.SynthesisCourseInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_class_list.*
import java.util.HashMap

/**
 * 班级列表
 */
class ComprehensiveClassListActivity : BaseMvpActivity<ComprehensiveClassListPresenter>() {
    var bundle: Bundle? = null

    private val mAdapter by lazy { ComprehensiveClassListAdapter() }
    /**
     * These are the rows behind the adapter, and item clicks look up the class id in them by
     * position.
     */
    private var mDataList: MutableList<SynthesisCourseInfoBean>? = null
    /**
     * This is a 1-based page number, sent as pageIndex.
     */
    private var mCurrentPage = 1

    override fun getPresenter(): ComprehensiveClassListPresenter {
        return ComprehensiveClassListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_class_list
    }

    override fun initData() {

        //设置适配器
        rlvList.adapter = mAdapter
        //数据
        mAdapter?.setList(mDataList)
        //下拉刷新，上拉加载更多
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The counter rises before the request, so the response handler sees a page above 1
            // and appends.
            mCurrentPage++
            getListData()
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The "classId" key must match the one ComprehensiveClassDetailsActivity reads.
            bundle?.putString("classId", mDataList?.get(position)?.id)
            startActivity(this, bundle, ComprehensiveClassDetailsActivity::class.java)
        }

    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume reloads from page 1 each time the screen returns, replacing the
        // list rather than appending to it.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {


        //根据用户版本决定是否显示教师收益
        val userVersion = PreferenceProvider.getUserVersion()

        // The button shows only when the stored user version is "2" or "5". Otherwise it stays
        // hidden, so its click handler cannot fire.
        if (userVersion == "2" || userVersion == "5") {
            rlytRight.visibility = View.VISIBLE
            tvRight.text = "教师收益"

        } else {
            rlytRight.visibility = View.GONE

        }

        tvTitle.text = "综合体课程"

        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        rlytRight.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("pageType", "1")
            bundle?.putString("strType", "0")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
    }

    /**
     * 成功
     */
    fun getDataListSuccess(layerInfoBean: OutLayerInfoBean<MutableList<SynthesisCourseInfoBean>>) { //成功
        // Visibility is reset first because a previous empty first page may have hidden the list.
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        //判断是否有数据
        if (layerInfoBean.data != null && layerInfoBean.data!!.isNotEmpty()) {
            //第一页为获取的第一页数据，后面页为添加的数据
            if (mCurrentPage == 1) {
                // The cast does not copy, so later addAll calls append into this same list object.
                mDataList = layerInfoBean.data as MutableList<SynthesisCourseInfoBean>
            } else {
                mDataList?.addAll(layerInfoBean.data!!)
            }
        } else {
            // An empty first page shows the empty view. An empty later page keeps the loaded rows
            // and shows a toast instead.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        //数据
        mAdapter?.setList(mDataList)
    }

    /**
     * 错误
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        //展示空视图
        showEmptyView()
    }

    /**
     * 展示空视图
     */
    private fun showEmptyView() {
        // On later pages the list stays visible, so rows already loaded remain on screen.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

}
