/*
 * Shows a paged list of completed goods orders for the id passed through newInstance. initData
 * reads that id, wires up refresh and load-more, and loads the first page; getListData sends the
 * id and the page to the presenter, and getDataListSuccess or getDataListError handle the reply.
 * Later pages are appended to mDataList, and an empty page switches load-more off. A failed page
 * is rolled back so that the next load-more retries it.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamCompleteGoodsOrderListAdapter
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamGoodsCompleteOrderListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyConsultantTeamGoodsCompleteOrderListFragment : BaseMvpFragment<MyConsultantTeamGoodsCompleteOrderListPresenter>() {
    private var mDataList: MutableList<PreSaleGoodsOrderInfoBean>? = null;

    private val myConsultantTeamCompleteGoodsOrderListAdapter by lazy { MyConsultantTeamCompleteGoodsOrderListAdapter() }

    /**
     * Set from the "id" argument in initData; if that argument is missing, strId is null and the
     * request sends the text "null".
     */
    private var strId: String? = ""
    private var mCurrentPage = 1; // 当前页

    override fun getPresenter(): MyConsultantTeamGoodsCompleteOrderListPresenter {
        return MyConsultantTeamGoodsCompleteOrderListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_consultant_team_goods_complete_order_list
    }

    override fun initData() {
        // The key must match the one newInstance writes.
        strId = arguments?.getString("id")

        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myConsultantTeamCompleteGoodsOrderListAdapter
        myConsultantTeamCompleteGoodsOrderListAdapter?.setList(mDataList)
        // The first page is loaded once here; onResume does not reload it.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val maps = HashMap<String, String>()
        maps["id"] = strId.toString()
        maps["pageIndex"] = mCurrentPage.toString()
        maps["pageSize"] = "10"
        mPresenter.getDataList(maps)
    }

    override fun initImmersionBar() {

    }

    override fun initView(view: View?) {

    }

    override fun onResume() {
        super.onResume()
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>) {
        val data = outLayerInfoBean.data
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // Load-more is switched back on with every reply, so a refresh after reaching the end lets
        // paging resume.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true);
        if (null != data && !data.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            // A null or empty page ends paging until a later non-empty reply turns load-more back
            // on.
            requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myConsultantTeamCompleteGoodsOrderListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView();
        // Rolls back the failed page: a failed page 3 sets mCurrentPage to 2, so the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    private fun showEmptyView() {
        // Reads mCurrentPage at call time; on an error this runs before the rollback, so a failed
        // page 2 keeps the list shown.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }


    companion object {
        /**
         * 获取实例
         */
        fun newInstance(str: String?): MyConsultantTeamGoodsCompleteOrderListFragment {
            // Stores the id in the arguments Bundle under "id", which initData reads back.
            val args = Bundle()
            args.putString("id", str)
            val fragment = MyConsultantTeamGoodsCompleteOrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
