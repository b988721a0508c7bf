/*
 * Shows a paged list of data collector records inside a refreshable list. Pull-to-refresh sets the
 * page back to 1 and load-more moves to the next page, and both then call getListData to request
 * that page from the presenter. getDataListSuccess and getDataListError update the screen for the
 * answer. A first page replaces the held list, and later pages are added onto it. When there is
 * nothing to show, the code switches between the list and an empty placeholder.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.entity.DataCollectorInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyAlreadyPromoteDataCollectorListPresenter
import com.ixrelin.multiartplatform.mine.adapter.MyAlreadyPromoteDataCollectorListAdapter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyAlreadyPromoteDataCollectorListFragment: BaseMvpFragment<MyAlreadyPromoteDataCollectorListPresenter>() {

    /**
     * The page number starts at 1 and is sent as "current". Refresh resets it and load-more raises
     * it before the request goes out. The result handlers read it to choose between replacing the
     * list and appending to it.
     */
    private var mCurrentPage = 1
    /**
     * This stays null until a non-empty first page arrives. Because later pages are added through
     * a safe call, a later page that arrives while the list is still null is dropped.
     */
    private var mDataList: MutableList<DataCollectorInfoBean>? = null
    private val myAlreadyPromoteDataCollectorListAdapter by lazy { MyAlreadyPromoteDataCollectorListAdapter() }

    override fun getResId(): Int {
        return R.layout.frag_my_already_promote_data_collector_list
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = myAlreadyPromoteDataCollectorListAdapter
        // On a new view this hands the adapter the list as it is, which is null before any page
        // has loaded.
        myAlreadyPromoteDataCollectorListAdapter.setList(mDataList)
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["current"] = mCurrentPage.toString()
        // Each request asks for a fixed page size of 10 rows.
        map["size"] = "10"
        mPresenter.getDataList(map)
    }

    fun getDataListSuccess(infoBean: OutLayerInfoBean<MutableList<DataCollectorInfoBean>>){
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // A null or empty page means there is no more data. On page 1 that is an empty result; on
        // later pages the user only gets a notice that everything has loaded.
        if (infoBean.data.isNullOrEmpty()){
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }else{
            if (mCurrentPage == 1){
                // Page 1 takes the response's list itself, and later pages add into that same
                // list. For example, a first page of 10 rows followed by a second page of 10 gives
                // 20 rows.
                mDataList = infoBean.data
            }else{
                mDataList?.addAll(infoBean.data)
            }
        }
        // The adapter is given the list again on every success, even when an empty page changed
        // nothing.
        myAlreadyPromoteDataCollectorListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse){
        showEmptyView()
    }

    private fun showEmptyView() {
        // On page 1 the empty placeholder replaces the list. On later pages the list stays
        // visible, so rows that have already loaded stay on screen.
        if (mCurrentPage == 1){
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        }else{
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    override fun getPresenter(): MyAlreadyPromoteDataCollectorListPresenter {
        return MyAlreadyPromoteDataCollectorListPresenter()
    }


    override fun initImmersionBar() {

    }
}
