/*
 * Shows a paged list of DataCollectorInfoBean items, ten per page, with pull-to-refresh and
 * load-more. initData wires the refresh listeners, attaches the adapter and requests the first
 * page once. The presenter reports back through getDataListSuccess or getDataListError.
 * mCurrentPage decides whether a result replaces or extends mDataList and whether the empty view
 * is shown. Unlike a resume-driven reload, nothing here fetches again when the fragment returns to
 * the foreground.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.entity.DataCollectorInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyAlreadyPromoteBuyCourseListPresenter
import com.ixrelin.multiartplatform.mine.adapter.MyAlreadyPromoteBuyCourseListAdapter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

/*
* 我已推广购买课程列表
* */
class MyAlreadyPromoteBuyCourseListFragment : BaseMvpFragment<MyAlreadyPromoteBuyCourseListPresenter>() {
    private var mDataList: MutableList<DataCollectorInfoBean>? = null
    /**
     * Created lazily on first access, which happens when it is attached to the RecyclerView in
     * initData.
     */
    private val myAlreadyPromoteBuyCourseListAdapter: MyAlreadyPromoteBuyCourseListAdapter by lazy { MyAlreadyPromoteBuyCourseListAdapter() }
    private var mCurrentPage: Int = 1
    override fun getPresenter(): MyAlreadyPromoteBuyCourseListPresenter = MyAlreadyPromoteBuyCourseListPresenter()
    override fun getResId(): Int = R.layout.frag_my_already_promote_buy_course_list
    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myAlreadyPromoteBuyCourseListAdapter
        // mDataList is still null here, so the adapter starts with no data until the first
        // response arrives.
        myAlreadyPromoteBuyCourseListAdapter.setList(mDataList)
        getListData()
    }


    private fun getListData() {
        val map = HashMap<String, String>()
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        // Only paging parameters are sent; the request carries no user or filter keys.
        mPresenter.getDataList(map)
    }

    fun getDataListSuccess(result: OutLayerInfoBean<MutableList<DataCollectorInfoBean>>) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val dataBeans = result.data
        if (dataBeans != null && !dataBeans.isEmpty()) {
            if (mCurrentPage == 1) {
                // The parsed list is kept; later pages are appended to this
                // same object with addAll.
                mDataList = dataBeans
            } else {
                mDataList?.addAll(dataBeans)
            }

        } else {
            if (mCurrentPage == 1) {
                // An empty first page hides the list. An empty later page leaves the loaded rows
                // in place and only shows the completion toast.
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myAlreadyPromoteBuyCourseListAdapter.setList(mDataList)
    }

    fun getDataListError(response: V2SimpleResponse?) {
        // mCurrentPage is left unchanged on failure. On a failed load-more, showEmptyView keeps
        // the existing rows visible because the page is above 1.
        showEmptyView()
    }

    private fun showEmptyView() {
        // The result depends on mCurrentPage at call time: only a page-1 failure or an empty page
        // 1 shows the empty layout.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
