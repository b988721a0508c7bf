/*
 * Shows the consultant's bound users as a paged list of ten rows per request, and writes the total
 * count into a label in the host activity. The id and type passed to newInstance travel through
 * the fragment arguments into every request. Refresh, load-more and the first call in initData all
 * set mCurrentPage and call getListData, and the presenter replies through getDataListSuccess or
 * getDataListError. mCurrentPage then decides whether rows replace or extend mDataList, and
 * whether an empty reply shows the empty view or a toast.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamUserListAdapter
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamUserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamFragUserListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_consultant_team_goods_complete_order_list.*

/**
 * des 我的专属顾问--我的专属顾问--已绑用户列表
 */
class MyConsultantTeamUserListFragment :
    BaseMvpFragment<MyConsultantTeamFragUserListPresenter>() {

    companion object {
        /**
         * Stores id and type under the keys "id" and "type", which initData reads back, so the two
         * must be passed here and not set later.
         */
        fun newInstance(id: String?, type: String?): MyConsultantTeamUserListFragment {
            val fragment = MyConsultantTeamUserListFragment()
            val params = Bundle()
            params.putString("id", id)
            params.putString("type", type)
            fragment.arguments = params
            return fragment
        }
    }

    private var strId: String? = ""            //专属顾问id
    private var strType: String? = ""          //类型

    override fun getResId(): Int {
        return R.layout.frag_my_consultant_team_goods_complete_order_list
    }

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {

    }

    override fun getPresenter(): MyConsultantTeamFragUserListPresenter {
        return MyConsultantTeamFragUserListPresenter()
    }

    private var mDataList: MutableList<MyConsultantTeamUserInfoBean>? = null
    // One-based page number; page 1 means replace the rows, any higher page means append.
    private var mCurrentPage = 1//当前页码
    private val myConsultantTeamUserListAdapter by lazy {
        MyConsultantTeamUserListAdapter()
    }

    override fun initData() {
        strId = arguments?.getString("id")
        strType = arguments?.getString("type")

        // Refresh restarts at page 1, so the reply replaces every row shown so far.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        rvList.adapter = myConsultantTeamUserListAdapter
        myConsultantTeamUserListAdapter?.setList(mDataList)
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // toString turns a null id or type into the text "null" instead of leaving the key out.
        map["id"] = strId.toString()
        map["type"] = strType.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter!!.getDataList(map)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * 获取列表数据
     */
    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<List<MyConsultantTeamUserInfoBean>>) {
        val dataList = outLayerInfoBean.data

        // When the formatted count contains "+", the label leaves out the 人 suffix; otherwise the
        // suffix is added after the number.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")) {
            activity?.findViewById<TextView>(R.id.tvAlreadyBindUser)?.text =
                "已绑用户（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        } else {
            activity?.findViewById<TextView>(R.id.tvAlreadyBindUser)?.text =
                "已绑用户（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}人）"
        }

        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE

        // Load-more is turned back on for each reply and turned off only when a page comes back
        // empty.
        stfLayout.setEnableLoadMore(true)
        if (dataList == null || dataList.isEmpty()) {
            stfLayout.setEnableLoadMore(false)
            // For example, if page 3 returns no rows, mCurrentPage stays 3, a toast reports the
            // end, and the rows already loaded stay visible.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 copies the reply into a new mutable list, so the next pages can append to
                // it.
                mDataList = dataList.toMutableList()
            } else {
                mDataList?.addAll(dataList)
            }
        }
        // The adapter gets the list after every reply, even when an empty later page left it
        // unchanged.
        myConsultantTeamUserListAdapter?.setList(mDataList)
    }

    // On failure the empty view appears only on page 1; on later pages the rows already shown
    // stay.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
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

}
