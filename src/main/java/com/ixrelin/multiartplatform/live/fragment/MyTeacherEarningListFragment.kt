/*
 * Shows a paged list of teacher earnings for the current month. It loads page 1 once from
 * initData, and after that only through refresh and load-more. The presenter calls getListSuccess,
 * which replaces the rows on page 1 and appends them on later pages, or getListError, which lowers
 * the page after a failed load-more. mCurrentPage ties these steps together. The month is set once
 * and never changed here.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherEarningListBean
import com.ixrelin.multiartplatform.live.presenter.MyTeacherEarningListPresenter
import com.ixrelin.multiartplatform.mine.adapter.MyTeacherEarningListAdapter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.Date

/**
 *
 *教师收益列表
 **/
class MyTeacherEarningListFragment : BaseMvpFragment<MyTeacherEarningListPresenter?>() {
    /**
     * Page 1 replaces this list and later pages are appended to it in place, so it must hold the
     * mutable list from the response.
     */
    private var mDataList: List<TeacherEarningListBean>? = null

    private val myTeacherEarningListAdapter:MyTeacherEarningListAdapter?  by lazy {  MyTeacherEarningListAdapter()   }
    private var mCurrentPage = 1

    /**
     * "yyyy-MM" filter, set to the current month in initData.
     */
    private var month = ""
    private var mCurrentClickItem = 0
    override fun getPresenter(): MyTeacherEarningListPresenter {
        return MyTeacherEarningListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_teacher_earning_list
    }

    override fun initImmersionBar() {}
    override fun initView(view: View?) {}
    /**
     * Wires refresh and load-more, attaches the adapter, then asks for page 1 right away.
     */
    override fun initData() {
        month = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener(
            OnRefreshListener {
                mCurrentPage = 1
                getListData()
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
                // Raised before the request. getListError lowers it if the request fails.
                mCurrentPage++
                getListData()
            }

        requireView().findViewById<RecyclerView>(R.id.rvList).setAdapter(myTeacherEarningListAdapter)
        myTeacherEarningListAdapter?.setList(mDataList)

        getListData()
    }



    /**
     * Sends the month, the page and a fixed size of 10 through the presenter, which must already
     * be set.
     */
    private fun getListData() {
        val map =HashMap<String, String>()
        map["month"] = month + ""
        map["current"] = mCurrentPage.toString()
        map["size"]="10"
        mPresenter!!.getDataList(map)
    }

    /**
     * The result must be a non-null OutLayerInfoBean, because the cast to this non-null type
     * throws on null.
     */
    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        var bean: OutLayerInfoBean<MutableList<TeacherEarningListBean>> =
            v2GeneralResult?.result as OutLayerInfoBean<MutableList<TeacherEarningListBean>>


        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.VISIBLE)
        val dataList = bean.getData()
        // An empty page 1 shows the placeholder, while an empty later page only shows a toast and
        // leaves the rows as they are.
        if (dataList.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                // Appends in place to the mutable list stored from page 1.
                if (null != mDataList) {
                    (mDataList as MutableList<TeacherEarningListBean>).addAll(dataList!!)
                }
            }
        }
        myTeacherEarningListAdapter?.setList(mDataList)
    }

    /**
     * The empty-view check sees the failed page number before it is lowered. A failed load-more
     * keeps the list visible and lets the next load-more retry the same page.
     */
    fun getListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * Page 1 shows the placeholder instead of the list. Later pages keep the list visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.GONE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.VISIBLE)
        }
    }
}
