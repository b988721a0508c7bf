/*
 * Shows a paged list of share red packet details for the id passed in mBundle. Refresh returns to
 * page 1 and turns load-more back on, while load-more increments mCurrentPage before asking the
 * presenter. getDataListSuccess replaces the list on page 1 or appends later pages. An empty later
 * page steps the counter back so the next load-more asks for the same page again. Errors go to
 * showEmptyView, which hides the list only on page 1.
 */
package com.ixrelin.multiartplatform.home.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ShareRedPacketDetailsListAdapter
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ShareRedPacketDetailsListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_share_red_packet_details_list.*

import java.util.HashMap

/**
 * 分享红包列表
 */
class ShareRedPacketDetailsListActivity : BaseMvpActivity<ShareRedPacketDetailsListPresenter>() {

    private var mDataList: MutableList<ShareRedPacketDetailsInfoBean>? = null
    private val shareRedPacketDetailsListAdapter: ShareRedPacketDetailsListAdapter by lazy { ShareRedPacketDetailsListAdapter() }
    /**
     * Replaced in initData; if the extra is missing it becomes null and getListData sends the text
     * "null".
     */
    private var strId: String? = ""
    private var mCurrentPage = 1 //当前页

    override fun getPresenter(): ShareRedPacketDetailsListPresenter {
        return ShareRedPacketDetailsListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_share_red_packet_details_list
    }

    override fun initData() {
        strId = mBundle.getString("id")
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL//设置方向,默认就是列表默认垂直
        rvList.layoutManager = manager
        rvList.adapter = shareRedPacketDetailsListAdapter
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }

        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.text = "分享明细"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>) {
        rvList.visibility = View.VISIBLE
        if (!(detailInfoBean.data == null || detailInfoBean.data!!.isEmpty())) {
            // Page 1 replaces the list; later pages append only when a list already exists.
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                if (detailInfoBean.data!!.isNotEmpty() && mDataList != null) {
                    mDataList!!.addAll(detailInfoBean.data!!)
                }
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // Undoes the increment from load-more: if page 3 comes back empty, mCurrentPage
                // returns to 2, so the next load-more asks for 3 again.
                mCurrentPage -= 1
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Still passes null when the first page was empty, so the adapter shows no rows.
        shareRedPacketDetailsListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    /**
     * Hides the list only when page 1 failed or was empty; on later pages the rows already loaded
     * stay on screen.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            rvList.visibility = View.GONE
        } else {
            rvList.visibility = View.VISIBLE
        }
    }
}
