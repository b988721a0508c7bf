/*
 * Shows a paged feed of parent dynamics for the share token, class and level passed in the launch
 * bundle, with a publish button for level "1". initView reads those extras and wires the toolbar.
 * initData wires the adapter, refresh and load-more to getListData, whose presenter request is
 * answered by getParentDynamicListSuccess or getParentDynamicListError. mCurrentPage and mDataList
 * hold the paging state: page 1 replaces the list and later pages append to it. The latest full
 * response is also handed to the adapter along with the items.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.adapter.ParentDynamicListAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.ParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.presenter.ParentDynamicListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_parent_dynamic_list.*

class ParentDynamicListActivity:BaseMvpActivity<ParentDynamicListPresenter>()  {

    private val parentDynamicListAdapter: ParentDynamicListAdapter by lazy { ParentDynamicListAdapter() }

    // 1-based page index sent as pageIndex. It is incremented before a load-more request and
    // decremented when a later page comes back empty.
    private var mCurrentPage = 1

    private var mDataList: MutableList<ParentDynamicInfoBean>?=null

    var shareToken:String?=null

    var level:String? = null

    var bundle:Bundle?=null

    var classInfoDataBean: ClassInfoDataBean? = null

    // Last full response, kept with its wrapper fields as well as the item list.
    private var outLayerInfoBean:OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>?=null



    override fun getResId(): Int {
        return R.layout.activity_parent_dynamic_list
    }

    override fun getPresenter(): ParentDynamicListPresenter {
        return ParentDynamicListPresenter()
    }

    override fun initData() {
        rlvList?.adapter = parentDynamicListAdapter
        parentDynamicListAdapter.setList(mDataList)

        // Refresh starts again at page 1 and turns load-more back on after an earlier empty page
        // disabled it.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        getListData()
    }

    private fun getListData(){
        val map = HashMap<String,String>()
        // The token read from the launch bundle in initView selects whose dynamics are listed.
        // Each page requests 10 items.
        map["token"] = "$shareToken"
        map["pageIndex"] = "$mCurrentPage"
        map["pageSize"] = "10"
        mPresenter.getParentDynamicList(map)
    }

    override fun initView() {
        tvTitle.text = "家长详情"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        shareToken = mBundle.getString("shareToken")
        classInfoDataBean = mBundle.getParcelable("content")
        level = mBundle.getString("level")
        // Only level "1" shows the publish button. Tapping it opens ClassSendCircleFriendsActivity
        // with type "2" and the class id passed in.
        if("1" == level){
            tvRight.text = "发布"
            rlytRight.visibility = View.VISIBLE
        }else{
            rlytRight.visibility = View.GONE
        }
        rlytRight.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("type","2")
            bundle?.putString("id",classInfoDataBean?.id)
            startActivity(this,bundle,ClassSendCircleFriendsActivity::class.java)
        }
    }

    /**
     * 获取家长动态列表成功
     */
    fun getParentDynamicListSuccess(detailInfoBean: OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>){
        stfLayout?.finishRefresh()
        stfLayout?.finishLoadMore()
        llEmpty?.visibility = View.GONE
        rlvList?.visibility = View.VISIBLE
        outLayerInfoBean = detailInfoBean
        // Example: page 1 with 10 items replaces the list, and page 2 with 3 items appends for a
        // total of 13. An empty page 3 disables load-more, returns to page 2 and shows a toast. An
        // empty page 1 shows the empty view instead.
        if(!detailInfoBean.data.isNullOrEmpty()){
            if(mCurrentPage == 1){
                mDataList = detailInfoBean.data
            }else{
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }else{
            if(mCurrentPage == 1){
                showEmptyView()
            }else{
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }

        }
        // The adapter gets the whole response as well as the merged list, even when the response
        // held no items.
        parentDynamicListAdapter.outLayerInfoBean = detailInfoBean
        parentDynamicListAdapter.setList(mDataList)
    }

    /**
     * 获取家长动态列表失败
     */
    fun getParentDynamicListError(simpleResponse: V2SimpleResponse?){
        stfLayout?.finishRefresh()
        stfLayout?.finishLoadMore()
        showEmptyView()
    }

    // Only on page 1 is the list replaced by the empty view, so empty results or failures during
    // load-more leave the existing items on screen.
    private fun showEmptyView(){
        if(mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rlvList?.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rlvList?.visibility = View.VISIBLE
        }
    }
}
