/*
 * Lists recorded marketing courses. initData sets up refresh and load-more, seeds the adapter with
 * empty OnlineCourseInfoBean rows counted from strType, then asks the presenter for page one.
 * getOnlineCourseDataListSuccess replaces the list on page one or appends on later pages, then
 * resets the adapter. It shows the empty view when page one returns nothing. Tapping a row opens
 * the course detail screen with that row's id under "id".
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.adapter.MyMarketingClassTeachRecordListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyMarketingClassRecordListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_marketing_class_record_list.*

/**
 * 营销课，录播
 */
class MyMarketingClassRecordListActivity :
    BaseMvpActivity<MyMarketingClassRecordListPresenter>() {

    private val myMarketingClassTeachRecordListAdapter by lazy { MyMarketingClassTeachRecordListAdapter() }

    private var mCurrentPage: Int = 1

    private var mDataList: MutableList<OnlineCourseInfoBean>? = null
    var bundle: Bundle? = null
    // This is parsed as an integer in initData, so it must be non-null and numeric or that call
    // throws.
    var strType: String? = "5"

    override fun getPresenter(): MyMarketingClassRecordListPresenter {
        return MyMarketingClassRecordListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_marketing_class_record_list
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        stfLayout.setEnableLoadMore(false)
        // index is 2 minus strType, and the loop below adds index+1 beans. For example, "1" gives
        // index 1 and two beans, while the default "5" gives -3, an empty range and no beans.
        val index: Int = 2-(strType?.toInt()!!)
        rvList.adapter = myMarketingClassTeachRecordListAdapter
        // Fill the list with empty placeholder items until the real data arrives
        mDataList = mutableListOf()
        // The adapter receives mDataList before it is filled and again after the request is sent.
        // It therefore shows the seeded rows until a response replaces them.
        myMarketingClassTeachRecordListAdapter?.setList(mDataList)
        for (i in 0..index){
            mDataList?.add(OnlineCourseInfoBean())
        }
        Log.e("dbg"," index  = $index size  = ${mDataList?.size}")
        getListData()
        myMarketingClassTeachRecordListAdapter?.setList(mDataList)
        myMarketingClassTeachRecordListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.apply {
                // Seeded rows carry whatever id a fresh OnlineCourseInfoBean has, so tapping one
                // before data arrives passes that value.
                putString("id", mDataList?.get(position)?.id)
            }
            startActivity(this,
                    bundle,
                    WisdomMarketingCourseDetailActivity::class.java)
        }
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.setText(R.string.strClasses)
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    fun getOnlineCourseDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        // Missing or empty data on page one hides the list. On later pages only a completion toast
        // is shown.
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        myMarketingClassTeachRecordListAdapter?.setList(mDataList)
    }

    // Errors change nothing on screen: the list and the empty view stay as they were.
    fun getOnlineCourseDataListError(simpleResponse: V2SimpleResponse) {
    }
}
