/*
 * Shows the user's earning records as a paged pull-to-refresh list. Some rows expand to show
 * sub-entries, and a lottery button opens an award page in a web screen. initData wires refresh
 * and load-more to getListData, which asks the presenter for pages of 10. The public Success and
 * Error methods handle the responses, and mCurrentPage decides whether a page replaces mDataList
 * or is added to it. Taps record mCurrentClickItem or mCardId before their request, so the later
 * callback knows which row or id to use.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.adapter.MyClockInEarningDetailsAdapter
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListBean
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListDetailBean
import com.ixrelin.multiartplatform.mine.presenter.MyClockInEarningDetailsPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 收益明细
 */
class MyClockInEarningDetailsFragment : BaseMvpFragment<MyClockInEarningDetailsPresenter>() {
    /**
     * Null until the first non-empty page arrives; page 1 replaces it and later pages are added to
     * the end.
     */
    private var mDataList: MutableList<ClockInEarningListBean>? = null
    private val myClockInEarningDetailsAdapter: MyClockInEarningDetailsAdapter by lazy {
        MyClockInEarningDetailsAdapter()
    }
    /**
     * 1-based index sent as pageIndex: reset to 1 on refresh and raised by one on load-more.
     */
    private var mCurrentPage = 1
    /**
     * Row whose sub-list was last requested; getDataSubListSuccess fills this row, so if a second
     * row is tapped before the first response arrives, the data goes to the newer row.
     */
    private var mCurrentClickItem = 0
    override fun getResId(): Int = R.layout.frag_my_clock_in_earning_details

    var bundle: Bundle? = null
    var baseUrl: String? = null
    /**
     * Id of the row whose lottery button was tapped, read when the share URL comes back.
     */
    private var mCardId: String? = "" //抽奖id

    override fun getPresenter(): MyClockInEarningDetailsPresenter =
        MyClockInEarningDetailsPresenter()

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Starting over at page 1 makes getListSuccess replace the list instead of adding to
            // it.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Raised before the request because getListSuccess reads it to choose appending: after
            // page 1, this sets 2 and the new rows go after the old ones.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myClockInEarningDetailsAdapter
        // On first run mDataList is still null, so the adapter has no rows until the first page
        // loads.
        myClockInEarningDetailsAdapter.setList(mDataList)
        myClockInEarningDetailsAdapter.clickListener = (object :
            MyClockInEarningDetailsAdapter.ClickListener {
            override fun onClickDetails(adapterPosition: Int) {
                mCurrentClickItem = adapterPosition
                // Rows of type "1" or "3" do not expand; any other type toggles between collapsed
                // and expanded.
                if ("1" != mDataList?.get(adapterPosition)?.type) {
                    if ("3" != mDataList?.get(adapterPosition)?.type) {
                        // isShow marks an expanded row. Collapsing clears its sub-entries locally
                        // without a request, while expanding always fetches them again.
                        if (mDataList?.get(adapterPosition)?.isShow!!) {
                            mDataList?.get(adapterPosition)?.list?.clear()
                            mDataList?.get(adapterPosition)?.isShow = false
                            myClockInEarningDetailsAdapter.notifyDataSetChanged()
                        } else {
                            var id = mDataList?.get(adapterPosition)?.id
                            getDataSubList(id)
                        }

                    }
                }
            }

            override fun onClickGoChouJiang(position: Int) {
                showDialogLoding()
                // Stored before the request because getClockInShareUrlSuccess needs it to build
                // the award link.
                mCardId = mDataList?.get(position)?.id
                mPresenter.getShareDomainUrl(hashMapOf())


            }

        })
        // First load, with mCurrentPage still at 1.
        getListData()
    }

    private fun getDataSubList(id: String?) {
        var params = HashMap<String, String>()
        params.put("id", id + "")
        mPresenter.getDataSubList(params)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        // Fixed page size of 10 rows per request.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClockInEarningListBean>>
        // Shows the list up front; the empty-state branch below may hide it again.
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val data = bean.data
        // Non-empty page: page 1 replaces the list and later pages add to it. Empty page: page 1
        // shows the empty view, and later pages show a "loaded all" toast.
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs in every branch, so after an empty later page the adapter is handed the unchanged
        // list.
        myClockInEarningDetailsAdapter.setList(mDataList)
    }

    fun getListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // The placeholder appears only on page 1; on later pages the rows already loaded stay
        // visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun getDataSubListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val bean =
            v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClockInEarningListDetailBean>>
        val data = bean.data
        if (data != null && data.isNotEmpty()) {
            // Only a non-empty sub-list marks the row expanded, so an empty one leaves it
            // collapsed and a new tap requests it again.
            mDataList?.get(mCurrentClickItem)?.isShow = true
            mDataList?.get(mCurrentClickItem)?.list?.clear()
            mDataList?.get(mCurrentClickItem)?.list?.addAll(data)
        }
        // Refreshes the whole list because the changed row is updated in place.
        myClockInEarningDetailsAdapter.notifyDataSetChanged()
    }

    fun getDataSubListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 获取抽奖url成功
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        val data = outLayerInfoBean.data
        baseUrl = data?.senior
        // The senior value from the response is the base; ShareInfoConstants.getAward combines it
        // with mCardId.
        val awardUrl = ShareInfoConstants.getAward(baseUrl, mCardId)
        //跳转
        bundle = Bundle()
        bundle?.let {
            it.apply {
                putString("url", awardUrl)
                putString("title", "抽奖")
                putBoolean("isShowShare", false)
            }
        }
        // Opens the web screen with the award URL, a fixed title and sharing turned off.
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    /**
     * 获取抽奖url失败
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        // Only dismisses the loading dialog shown by the lottery tap; no screen is opened.
        disDialogLoding()
    }


}
