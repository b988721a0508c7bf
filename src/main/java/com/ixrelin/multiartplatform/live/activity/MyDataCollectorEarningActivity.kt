/*
 * Shows an earnings screen with a summary header and a two-tab pager. initData builds the pager
 * from two list fragments, names each tab by its position with TabLayoutMediator, and asks the
 * presenter for the summary figures. getDataCollectorEarningInfoSuccess writes those figures into
 * the header text views. initView sets up the toolbar and registers this activity as the click
 * listener for the right-hand button and the details row, and onClick routes those clicks to other
 * activities.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyDataCollectorEarningListFragment
import com.ixrelin.multiartplatform.live.fragment.MyDataCollectorRecommendedEarningListFragment
import com.ixrelin.multiartplatform.live.presenter.MyDataCollectorEarningPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 我的讲师收益页面
 */
class MyDataCollectorEarningActivity : BaseMvpActivity<MyDataCollectorEarningPresenter>() {

    override fun getPresenter(): MyDataCollectorEarningPresenter {
        return MyDataCollectorEarningPresenter()
    }

    var smartPagerAdapter: MainAdapter? = null

    /**
     * The mediator callback reads this array by pager position, so its order and size must match
     * the fragments added in initData: position 0 gets the first title and the earnings list
     * fragment.
     */
    private val tabTitles =
        arrayOf("流水收益","推荐收益")

    private var mediator: TabLayoutMediator? = null

    override fun initData() {
        // The adapter is set on the pager before its fragment list is filled, and the same list
        // object is then given to the adapter.
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        fragmentList?.add(MyDataCollectorEarningListFragment())
        fragmentList?.add(MyDataCollectorRecommendedEarningListFragment())
        smartPagerAdapter?.fragments = fragmentList!!
        mediator = TabLayoutMediator(findViewById(R.id.tlLayout), findViewById<ViewPager2>(R.id.vpContent)) { tab, position ->
            tab.text = tabTitles[position]
        }
        // TabLayoutMediator.attach throws if the pager has no adapter, so the adapter must be set
        // before this call.
        mediator?.attach()
        // The request is sent with an empty parameter map, so no filter values go with it.
        mPresenter.getDataCollectorEarningInfo(HashMap())
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strDataCollectors)
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strMyAdmissionCode)

        // Both rows use this activity as their listener, so their clicks arrive in onClick, while
        // the back button finishes the activity through its own lambda.
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytDetails).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Created lazily on first access in initData and always a non-null ArrayList, so the safe
     * calls and the !! on it always pass.
     */
    private val fragmentList: MutableList<Fragment>? by lazy {
        ArrayList()
    }

    /**
     * Only the two registered rows are handled; any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytRight->{
                startActivity(this,null,ZhaoShengQCodeActivity::class.java)
            }
            R.id.rlytDetails->{
                startActivity(this,null,MyDataCollectorPromoteDetailActivity::class.java)
            }
        }
    }

    /**
     * The total income is shown twice, in tvTotalEarning and in tvEarningMoney.
     */
    fun getDataCollectorEarningInfoSuccess(dataCollectorEarningInfoBean: DataCollectorEarningInfoBean) {
        findViewById<TextView>(R.id.tvTotalEarning).text = "${dataCollectorEarningInfoBean.totalIncome}"
        findViewById<TextView>(R.id.tvYesterdayEarning).text = "${dataCollectorEarningInfoBean.yesterdayIncome}"
        findViewById<TextView>(R.id.tvTodayEarning).text = "${dataCollectorEarningInfoBean.todayIncome}"
        findViewById<TextView>(R.id.tvDataCollectorsHaveBeenPromoted).text = "${dataCollectorEarningInfoBean.partners}"
        findViewById<TextView>(R.id.tvPromotedPeopleBuyCourseCount).text = "${dataCollectorEarningInfoBean.buyers}"
        findViewById<TextView>(R.id.tvEarningMoney).text = "${dataCollectorEarningInfoBean.totalIncome}"
    }


    fun getDataCollectorEarningInfoError(simpleResponse: V2SimpleResponse) {

    }

    override fun getResId(): Int {
        return R.layout.activity_my_data_collector_earning
    }
}
