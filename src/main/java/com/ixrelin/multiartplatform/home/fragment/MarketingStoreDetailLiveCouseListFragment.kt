/*
 * Shows one school's online courses as a paged list and opens a course's detail screen when an
 * item is tapped. initData reads the school id, wires the refresh layout and the adapter, then
 * asks the presenter for page 1, ten items per page. The results come back through
 * getDataListSuccess or getDataListError. Both read mCurrentPage to choose between replacing the
 * list, appending to it, or showing the empty view. mOnlineDataList is the single list shared by
 * the adapter and the click handler, so positions in one match the other.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingStoreDetailLiveCourseListPresenter
import com.ixrelin.multiartplatform.wisdom.activity.WisdomOnLineMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.OnlineYingXiaoKeListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MarketingStoreDetailLiveCouseListFragment : BaseMvpFragment<MarketingStoreDetailLiveCourseListPresenter>() {
    private val onlineYingXiaoKeListAdapter by lazy { OnlineYingXiaoKeListAdapter() }
    /**
     * 1-based page index. It is reset to 1 for a refresh and for the first load, and raised by one
     * before each load-more request. The callbacks read it to decide between replace and append.
     */
    private var mCurrentPage = 1
    /**
     * Null until a first page with items arrives. Page 1 replaces the reference with the response
     * list, and later pages are appended into that same list.
     */
    private var mOnlineDataList: MutableList<OnlineCourseInfoBean>? = null
    var bundle: Bundle? = null
    var schoolId: String? = ""
    override fun getResId(): Int {
        return R.layout.frag_marketing_store_detail_live_course_list
    }

    override fun getPresenter(): MarketingStoreDetailLiveCourseListPresenter {
        return MarketingStoreDetailLiveCourseListPresenter()
    }

    override fun initView(view:View) {

    }

    override fun initData() {
        // Set by newInstance. It is null when the fragment was built without arguments.
        schoolId = arguments?.getString("schoolId")
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is raised before the request and is never lowered. If the page comes back
            // empty, load-more is switched off instead.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
        requireView().findViewById<RecyclerView>(R.id.rlvList).adapter = onlineYingXiaoKeListAdapter
        // Nothing is loaded yet, so the adapter starts with no items.
        onlineYingXiaoKeListAdapter.setList(mOnlineDataList)
        onlineYingXiaoKeListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The tapped position indexes mOnlineDataList directly, which works because the
            // adapter is always handed this same list.
            bundle?.putString("id", mOnlineDataList?.get(position)?.id)
            startActivity(this, bundle, WisdomOnLineMarketingCourseDetailActivity::class.java)
        }



        mCurrentPage = 1
        getListData()
    }
    private fun getListData() {
        val map = HashMap<String, String?>()
        // Kotlin's toString turns a null schoolId into the text "null".
        map["schoolId"] = schoolId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = 10.toString()
        mPresenter.getDataList(map)
    }
    override fun onClick(v: View?) {
       when (v?.id) {

        }
    }
    /**
     * Hides the empty view before deciding anything. A non-empty page keeps load-more on and
     * either replaces the list (page 1) or appends to it. For example, a second page of 10 items
     * grows the list from 10 to 20. An empty page turns load-more off and shows the empty view on
     * page 1, or a toast on later pages.
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>) {
        val list = detailInfoBean.data as MutableList<OnlineCourseInfoBean>
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        if (list.isNotEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            if (mCurrentPage == 1) {
                mOnlineDataList = list
            } else {
                mOnlineDataList?.addAll(list)
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is handed the whole list each time, not just the new page.
        onlineYingXiaoKeListAdapter.setList(mOnlineDataList)


    }
    /**
     * Only page 1 switches to the empty view. A failed later page keeps the loaded items visible,
     * and mCurrentPage stays advanced.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse){
        showEmptyView()
    }
    /**
     * 第一页时显示无数据界面
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }
    companion object{
        /**
         * Stores schoolId under the same key that initData reads back.
         */
        fun newInstance(schoolId: String): MarketingStoreDetailLiveCouseListFragment {
            val fragment = MarketingStoreDetailLiveCouseListFragment()
            val bundle = Bundle().apply {
                putString("schoolId", schoolId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
