/*
 * Lists earning-detail entries with pull-to-refresh and load-more paging through the presenter.
 * onResume and refresh request page 1, while load-more raises mCurrentPage first. getListSuccess
 * or getListError then end both spinners and update mDataList and the visibility of the empty
 * view. mCurrentPage decides whether results replace or extend mDataList, and it is stepped back
 * on error so a retry asks for the same page.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.BeneficialWisdomEarningDetailInfoBean
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomEarningDetailsAdapter
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomEarningDetailsPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_earning_details.*
import java.util.HashMap

/**
 * 我的有益智慧收益明细
 */
class MyBeneficialWisdomEarningDetailsFragment() :
    BaseMvpFragment<MyBeneficialWisdomEarningDetailsPresenter>() {
    /**
     * Lazy, so initData and the result handlers share one adapter instance.
     */
    private val myBeneficialWisdomEarningDetailsAdapter: MyBeneficialWisdomEarningDetailsAdapter by lazy {
        MyBeneficialWisdomEarningDetailsAdapter()
    }
    /**
     * Null until a non-empty page 1 arrives; an append while it is still null is skipped by the
     * safe call.
     */
    private var mDataList: MutableList<BeneficialWisdomEarningDetailInfoBean>? = null
    private var mCurrentPage: Int = 1
    override fun getPresenter(): MyBeneficialWisdomEarningDetailsPresenter {
        return MyBeneficialWisdomEarningDetailsPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_beneficial_wisdom_earning_details
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // mCurrentPage is raised before the request; it is rolled back on error but not on an
            // empty page, so the next load-more after an empty page asks for the page after that.
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myBeneficialWisdomEarningDetailsAdapter
        myBeneficialWisdomEarningDetailsAdapter?.setList(mDataList)
    }

    /**
     * pageIndex comes from mCurrentPage with a fixed size of 10, so page 3 covers entries 21 to
     * 30.
     */
    private fun getListData() {
        val param: MutableMap<String, String> = HashMap()
        param["pageIndex"] = mCurrentPage.toString()
        param["pageSize"] = "10"
        mPresenter.getDataList(param)
    }

    override fun initImmersionBar() {
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1, which replaces the list.
        mCurrentPage = 1
        getListData()
    }

    /**
     * Both finish calls are made so that whichever gesture started the request stops spinning. For
     * example, a load-more to page 2 that returns 4 entries appends them to the 10 from page 1,
     * giving 14.
     */
    fun getListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<BeneficialWisdomEarningDetailInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        if (detailInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                // The non-null assertion holds because isNullOrEmpty returned false.
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        myBeneficialWisdomEarningDetailsAdapter?.setList(mDataList)
    }

    /**
     * For example, a load-more that raised the page from 2 to 3 falls back to 2 on error, so the
     * next load-more requests 3 again. showEmptyView runs before the decrement, so it judges by
     * the page that failed.
     */
    fun getListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    /**
     * The empty view appears only when the first page is empty or fails; later pages keep the list
     * visible.
     */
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
