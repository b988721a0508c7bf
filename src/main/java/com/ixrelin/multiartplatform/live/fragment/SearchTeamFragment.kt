/*
 * Shows a paged list of teams that match a search name, read from shared preferences under the key
 * "mSearch" each time the fragment resumes. Pull-to-refresh resets to page 1 and load-more
 * advances the page; both call getListData, which sends the name, the page and a page size of 10
 * to the presenter. getListSuccess replaces the list on page 1 and appends on later pages.
 * getListError and an empty first page both switch to the empty placeholder.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.MoreTeamAdapter
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.ixrelin.multiartplatform.live.presenter.SearchTeamPresenter
import com.ixrelin.multiartplatform.live.utils.SharePreUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class SearchTeamFragment : BaseMvpFragment<SearchTeamPresenter>() {
    private var mDataList: MutableList<TeamInfoBean>? = null
    /**
     * Search name sent as "name"; it is reread from shared preferences on every resume, so a newly
     * stored term takes effect on the next visit.
     */
    private var mSearch: String? = null
    private val moreTeamAdapter: MoreTeamAdapter by lazy { MoreTeamAdapter() }
    private var mCurrentPage = 1

    companion object {
        /**
         * Attaches an empty bundle, because the search term comes from shared preferences and not
         * from the arguments.
         */
        fun newInstance(): SearchTeamFragment {
            val fragment = SearchTeamFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_search_team
    }

    override fun getPresenter(): SearchTeamPresenter {
        return SearchTeamPresenter()
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout)
                .setOnRefreshListener {
                    mCurrentPage = 1
                    getListData()
                }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout)
                .setOnLoadMoreListener {
                    mCurrentPage++
                    getListData()
                }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = moreTeamAdapter
        // Item clicks are accepted but currently trigger no action
        moreTeamAdapter.setOnItemClickListener { adapter, view, position ->
        }
    }

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {
    }

    override fun onResume() {
        super.onResume()
        // The term is read before the page reset and the delayed request, so that fetch uses the
        // latest stored value.
        mSearch = SharePreUtils.getUserSearchInfo("mSearch", context)
        mCurrentPage = 1
        refreshData()
    }

    private fun refreshData() {
        Handler().postDelayed({
            getListData()
        }, 10)
    }

    /**
     * On the first load-more after a resume, this sends current=2 and size=10 along with the
     * stored name.
     */
    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["name"] = mSearch.toString()
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getList(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvBack -> {
                activity?.finish()
            }
        }
    }

    fun getListSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
        val mData = v2GeneralResult?.result as OutLayerTeamInfoBean
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // An empty first page shows the placeholder, while an empty later page only shows a toast;
        // in both cases mDataList is left as it was.
        if (mData.records == null || mData.records!!.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            // Page 1 replaces the list with the response's own records, and later pages append to
            // that same list.
            if (mCurrentPage == 1) {
                mDataList = mData.records
            } else {
                mDataList?.addAll(mData.records!!)
            }
        }
        // The adapter always receives the full accumulated list, not just the newly loaded page.
        moreTeamAdapter.setList(mDataList)
    }

    /**
     * On page 1 the placeholder replaces the list; on later pages the items already loaded stay
     * visible.
     */
    fun getListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

}
