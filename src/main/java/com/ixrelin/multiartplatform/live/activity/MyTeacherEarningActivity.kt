/*
 * Teacher earnings screen. On start it asks the presenter for the earnings summary with an empty
 * parameter map and shows MyTeacherEarningListFragment in a ViewPager2 through MainAdapter. On
 * success, the presenter's callback fills four income text views with the strings it receives. The
 * order row opens MyTeachLiveCourseActivity, and the other row only shows a "not open yet" toast.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.entity.McnPartnerInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyTeacherEarningListFragment
import com.ixrelin.multiartplatform.live.presenter.MyTeacherEarningPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyTeacherEarningActivity : BaseMvpActivity<MyTeacherEarningPresenter>() {

    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }
    var smartPagerAdapter: MainAdapter? = null

    override fun getResId() = R.layout.activity_my_teacher_earning

    override fun getPresenter() = MyTeacherEarningPresenter()

    override fun initData() {
        // The adapter is attached to the pager before its fragment list is filled, so the pager
        // starts with whatever MainAdapter holds by default.
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        fragmentList?.add(MyTeacherEarningListFragment())
        smartPagerAdapter?.fragments = fragmentList

        // The map is empty, so this request passes no filters of its own.
        mPresenter.getTeacherEarningInfo(HashMap())
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strTeacher)
        // Both rows use this activity as their listener, so a tap is handled by the onClick below.
        findViewById<RelativeLayout>(R.id.rlytMyOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytMyYuyeCourse).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { finish() }
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and is ignored.
        when(v?.id) {
            R.id.rlytMyOrder -> {
                startActivity(this, null, MyTeachLiveCourseActivity::class.java)
            }
            R.id.rlytMyYuyeCourse -> {
                toast(R.string.strTheFunctionIsNotOpenYet)
            }
        }
    }

    fun getTeacherEarningInfoSuccess(detailBean: McnPartnerInfoBean) {
        // The income values are shown exactly as the bean holds them, with no formatting.
        findViewById<TextView>(R.id.tvTotalEarning).text = detailBean.totalIncome
        findViewById<TextView>(R.id.tvWaitEarning).text = detailBean.todoIncome
        findViewById<TextView>(R.id.tvYesterdayEarning).text = detailBean.yesterdayIncome
        findViewById<TextView>(R.id.tvTodayEarning).text = detailBean.todayIncome
    }

    /**
     * On failure nothing is changed, so the four income fields keep the text from the layout.
     */
    fun getTeacherEarningInfoError(simpleResponse: V2SimpleResponse) {

    }

}
