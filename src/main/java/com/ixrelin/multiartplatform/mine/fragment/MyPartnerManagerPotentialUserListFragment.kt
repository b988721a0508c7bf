/*
 * Besides filling the list, each successful response also writes the potential-user count and the
 * expected earnings into two text views. initData attaches the listeners and the adapter, and
 * onResume requests page 1. getListData sends pageIndex and pageSize to the presenter, which
 * answers through getDataListSuccess or getDataListError. The success path replaces rows on page 1
 * and appends them on later pages. showEmptyView uses the same page check to choose between the
 * empty layout and the list.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyPartnerManagerPotentialUserListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.RelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerManagerPotentialListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Potential referral users together with their count and expected earnings. Refresh and load-more
 * both move mCurrentPage, which each request sends as its page.
 */
class MyPartnerManagerPotentialUserListFragment : BaseMvpFragment<MyPartnerManagerPotentialListPresenter>() {

    /**
     * Null until a non-empty first page arrives; page 1 takes the response's list directly and
     * later pages are added onto it.
     */
    private var mDataList: MutableList<RelationPartnerInfoBean>? = null
    private val myPartnerManagerPotentialUserListAdapter: MyPartnerManagerPotentialUserListAdapter by lazy { MyPartnerManagerPotentialUserListAdapter() }

    //当前页数
    private var mCurrentPage: Int = 1

    override fun getPresenter(): MyPartnerManagerPotentialListPresenter {
        return MyPartnerManagerPotentialListPresenter()
    }

    override fun initImmersionBar() {
    }

    override fun getResId(): Int {
        return R.layout.frag_my_partner_manager_potential_user_list
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener { //刷新事件
            // Refresh resets to page 1 so the next success replaces the rows rather than
            // appending.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener { //加载
            // The page goes up before the request, so load-more after page 2 asks for pageIndex 3.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myPartnerManagerPotentialUserListAdapter
        // This hands the adapter the list as it stands, which may still be null before any
        // response.
        myPartnerManagerPotentialUserListAdapter?.setList(mDataList)
    }

    override fun initView(rootView: View) {
    }

    override fun onResume() {
        super.onResume()
        // As in the fund record list, mCurrentPage is reset here so a resume reloads from the
        // first page.
        mCurrentPage = 1
        getListData()

    }

    private fun getListData() {
        val mParams: HashMap<String, String> = HashMap<String, String>()
        mParams["pageIndex"] = mCurrentPage.toString()
        // Ten rows per page, with every value sent as a string in the map.
        mParams["pageSize"] = "10"
        mPresenter.getDataList(mParams)
    }

    fun getDataListSuccess(layerRelationPartnerInfoBean: OutLayerRelationPartnerInfoBean) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // For a null or empty list, page 1 shows the empty layout and a later page shows a toast
        // saying loading is complete.
        if (layerRelationPartnerInfoBean.list != null && layerRelationPartnerInfoBean.list.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = layerRelationPartnerInfoBean.list
            } else {
                mDataList?.addAll(layerRelationPartnerInfoBean.list)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }

        }

        // The counters are written after the list branch, so they update even when the list is
        // empty or a later page returns no rows.
        requireView().findViewById<TextView>(R.id.tvQianZaiCount).setText("潜在推荐人数：${layerRelationPartnerInfoBean.potential_num}")
        requireView().findViewById<TextView>(R.id.tvEarning).setText("预计获得推荐收益： ${layerRelationPartnerInfoBean.potential_money} 元")

        // This is called on every success so the adapter shows mDataList, including any appended
        // pages.
        myPartnerManagerPotentialUserListAdapter?.setList(mDataList)
    }

    /**
     * Errors reuse showEmptyView, which picks its views from mCurrentPage and not from the
     * response.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()

    }

    private fun showEmptyView() {
        // Page 1 shows the empty layout, while later pages keep the rows already loaded visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

}
