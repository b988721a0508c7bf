/*
 * Pages through spend records for the id passed in the bundle, ten per request, in a
 * pull-to-refresh list. Refresh and load-more set mCurrentPage before getListData asks the
 * presenter. getDataListSuccess then reads that same page number to decide whether to replace or
 * extend mDataList, and whether an empty reply means there are no records or the end of the list.
 * Tapping a row opens that record's single image full screen.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensivePayDetailsListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSpendInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensivePayDetailsListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_pay_details_list.*

class ComprehensivePayDetailsListActivity : BaseMvpActivity<ComprehensivePayDetailsListPresenter>() {

    override fun initData() {
        strId = mBundle.getString("id")
        stfLayout.setOnRefreshListener {
            // Going back to page 1 makes the success handler replace the list instead of appending
            // to it.
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        rvList.adapter = mAdapter
        mAdapter?.setList(mDataList)
        mAdapter?.clickListener = (object : ComprehensivePayDetailsListAdapter.ClickListener {
            // A record carries one image, so the photo list holds a single entry and the start
            // index is 0.
            override fun onClickDetails(v: ComprehensiveSpendInfoBean) {
                bundle = Bundle()
                val photoList = ArrayList<String>()
                photoList.add(v.img!!)
                bundle?.putStringArrayList("photos", photoList)
                //传入点击位置
                bundle?.putInt("index", 0)
                startActivity(this@ComprehensivePayDetailsListActivity, bundle, EnlargePhotoActivity::class.java)
            }
        })
        getListData()
    }

    // Created lazily on first use, which is the rvList.adapter assignment in initData.
    private val mAdapter: ComprehensivePayDetailsListAdapter by lazy { ComprehensivePayDetailsListAdapter() }

    private var mDataList: MutableList<ComprehensiveSpendInfoBean>? = null
    private var mCurrentPage = 1
    private var strId: String? = ""

    override fun getPresenter(): ComprehensivePayDetailsListPresenter {
        return ComprehensivePayDetailsListPresenter()
    }

    var bundle: Bundle?=null

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_pay_details_list
    }

    override fun initView() {
        tvTitle.text="综合体支出"
        toolbar_back.setOnClickListener{this.onBackPressed()}
    }

    // The page size is fixed at 10, and page numbering starts at 1.
    private fun getListData(){
        val map = HashMap<String, String>()
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveSpendInfoBean>>){
        val data = outLayerInfoBean.data
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // Load-more is switched back on for every reply, and only an empty reply below turns it
        // off.
        stfLayout.setEnableLoadMore(true)
        // Example: a refresh returns 10 items, so mDataList becomes those 10. Page 2 then returns
        // 3 items, which are appended to make 13. Page 3 returns nothing, so load-more is disabled
        // and a toast says everything is loaded.
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        mAdapter?.setList(mDataList)
    }
    // This follows the same page rule as an empty reply: on page 1 the empty layout replaces the
    // list, and on later pages the rows already loaded stay visible.
    fun getDataListError(simpleResponse: V2SimpleResponse){
        showEmptyView()
    }

    private fun showEmptyView(){
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
