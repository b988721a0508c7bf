/*
 * Shows a paged list of teacher earnings and opens a detail screen for a tapped row. initData
 * picks the id and wires the adapter, refresh and load-more; these and onResume call getListData,
 * which sends the id and page to the presenter. The presenter answers through getDataListSuccess
 * or getDataListError, and both read mCurrentPage to decide whether to replace, append or blank
 * the list.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensiveTeacherEarnListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveTeacherInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveTeacherEarnListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_teacher_earn_list.*

/**
 * 老师收益列表
 */
class ComprehensiveTeacherEarnListActivity : BaseMvpActivity<ComprehensiveTeacherEarnListPresenter>() {

    var bundle: Bundle? = null
    // Null until the first non-empty page 1 arrives; later pages are appended to this same list,
    // and item clicks index into it.
    private var mDataList: MutableList<ComprehensiveTeacherInfoBean>? = null
    private val mAdapter by lazy { ComprehensiveTeacherEarnListAdapter() }
    // 1-based page index: refresh and onResume reset it to 1, and load-more increments it before
    // the request, so two load-mores after a refresh ask for page 3.
    private var mCurrentPage = 1
    private var strId:String? = ""

    override fun getPresenter(): ComprehensiveTeacherEarnListPresenter {
        return ComprehensiveTeacherEarnListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_teacher_earn_list
    }

    override fun initData() {
        // When the activity was started with a data URI, the id comes from the stored preference
        // instead of the extras bundle.
        strId = if (intent.data!=null){
            PreferenceProvider.currentSynId
        }else{
            mBundle.getString("id")
        }



        rlvList.adapter = mAdapter
        mAdapter?.setList(mDataList)
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The tapped position indexes mDataList, the list the adapter was last given, and
            // strType "1" is passed on to the detail screen.
            bundle?.putString("id", mDataList?.get(position)?.id)
            bundle?.putString("strType","1")
            startActivity(this, bundle, ComprehensiveTeacherEarnDetailsActivity::class.java)
        }
    }

    private fun getListData() {

        val map = HashMap<String, String>()
        // A null strId concatenates to the text "null", so the key is always present.
        map["id"] = strId + ""
        map["pageIndex"] = (mCurrentPage.toString())
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    // The list is reloaded from page 1 every time the screen returns to the foreground, including the
    // first start after initData.
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        tvTitle.text = "\u6559\u5e08\u6536\u76ca"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    fun getDataListSuccess(layerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveTeacherInfoBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE

        // Null or empty data on page 1 shows the empty view; on later pages it means there are no
        // more rows, and only a toast is shown.
        if (layerInfoBean.data?.isNotEmpty() == true) {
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
        mAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    // Beyond page 1 the list stays visible, so rows already loaded remain on screen.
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
