/*
 * Shows the commission detail rows for one id and time, and opens a signed-in order list for a
 * tapped row. initData reads strType, id and time from the extras and wires the adapter and
 * refresh controls. onResume and each refresh or load-more call getListData, which picks one of
 * two presenter requests by strType. Results come back through getTeacherIncomeDetailSuccess or
 * getTeacherIncomeDetailError, which stop the refresh indicators and then replace or hide the
 * list.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.TeacherEarnMoreCommissionDetailsListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.CourseTimeEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.TeacherEarnCommissionDetailsListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_teacher_earn_commission_details_list.*

class TeacherEarnCommissionDetailsListActivity : BaseMvpActivity<TeacherEarnCommissionDetailsListPresenter>() {

    var bundle: Bundle? = null
    private var mCourseTimeEarnInfoBeanList: List<CourseTimeEarnInfoBean>? = null
    private val mAdapter by lazy { TeacherEarnMoreCommissionDetailsListAdapter() }
    // Never sent with a request, so it only tells showEmptyView whether the last action was a
    // load-more.
    private var mCurrentPage = 1
    private var strType: String? = ""
    private var strTime: String? = ""
    private var strId: String? = ""

    override fun getPresenter(): TeacherEarnCommissionDetailsListPresenter {
        return TeacherEarnCommissionDetailsListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_teacher_earn_commission_details_list
    }

    override fun initData() {
        strType = mBundle.getString("strType")
        strId = mBundle.getString("id")
        strTime = mBundle.getString("time")
        rlvList.adapter = mAdapter
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }

        // Each row's details action passes only that row's id to the next screen.
        mAdapter?.clickListener = (object : TeacherEarnMoreCommissionDetailsListAdapter.ClickListener {
            override fun onClickDetails(v: CourseTimeEarnInfoBean) {
                bundle = Bundle()
                bundle?.putString("id", v?.id)
                startActivity(this@TeacherEarnCommissionDetailsListActivity,
                    bundle, ComprehensiveSignedInOrderListActivity::class.java)
            }

        })
    }

    private fun getListData() {
        // strType "0" selects the teacher query; any other value, including null, selects the
        // school query. Both send the same two keys, and toString turns a missing extra into the
        // text "null".
        if ("0".equals(strType)) { // 查老师收益详情
            val map = HashMap<String, String>()
            map["time"] = strTime.toString()
            map["id"] = strId.toString()
            mPresenter.getTeacherIncomeDetail(map)
        } else {  //查机构下的老师收益详情
            val map = HashMap<String, String>()
            map["id"] = strId.toString()
            map["time"] = strTime.toString()
            mPresenter.getSchoolQueryTeacherIncomeDetail(map)
        }
    }

    // Reloads the whole list each time the screen returns, without resetting mCurrentPage.
    override fun onResume() {
        super.onResume()
        getListData()
    }

    override fun initView() {
        tvTitle.text = "\u63d0\u6210\u8be6\u60c5"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    fun getTeacherIncomeDetailSuccess(outLayerTeacherEarnInfoBean: OutLayerTeacherEarnInfoBean) {
        // Both indicators are stopped because the same callback answers both refresh and
        // load-more.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        // The response replaces the held list rather than appending to it, since requests carry no
        // page.
        mCourseTimeEarnInfoBeanList = outLayerTeacherEarnInfoBean.time_data
        if (mCourseTimeEarnInfoBeanList?.isNotEmpty() == true) {
            mAdapter?.setList(mCourseTimeEarnInfoBeanList)
        } else {
            // After a load-more, an empty response leaves the adapter's previous rows on screen;
            // on page 1, the empty placeholder replaces the list.
            showEmptyView()
        }
    }

    fun getTeacherIncomeDetailError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }
}
