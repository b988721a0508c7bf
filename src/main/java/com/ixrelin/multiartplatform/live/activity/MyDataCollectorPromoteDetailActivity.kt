/*
 * Shows a promotion-detail screen with a two-page pager driven by a custom tab layout. initData
 * fills the adapter with two list fragments and then links each tab layout in tabLayoutList to the
 * pager through ViewPager2Delegate.install, while initView only sets the title.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.fragment.MyAlreadyPromoteBuyCourseListFragment
import com.ixrelin.multiartplatform.live.fragment.MyAlreadyPromoteDataCollectorListFragment
import com.ixrelin.multiartplatform.live.presenter.MyDataCollectorPromoteDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate

/**
 * 我的讲师推广明细页面
 */
class MyDataCollectorPromoteDetailActivity : BaseMvpActivity<MyDataCollectorPromoteDetailPresenter>() {

    override fun getPresenter(): MyDataCollectorPromoteDetailPresenter {
        return MyDataCollectorPromoteDetailPresenter()
    }
    var smartPagerAdapter: MainAdapter? = null

    /**
     * Holds the tab layouts to link with the pager; initData adds the on-screen layout to it at
     * most once.
     */
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf()

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter
        fragmentList?.add(MyAlreadyPromoteDataCollectorListFragment())//已推广讲师
        fragmentList?.add(MyAlreadyPromoteBuyCourseListFragment())//已推广购课
        smartPagerAdapter?.fragments = fragmentList!!
        val tabLayout = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check avoids a duplicate entry, so each layout appears only once in the
        // loop below.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }
        // Every listed tab layout is installed against the same vpMoneyContent pager, so more than
        // one tab strip can follow that one pager.
        for (i in tabLayoutList) {
            ViewPager2Delegate.install(findViewById(R.id.vpMoneyContent),
                i)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strPromotedDetail)    }

    /**
     * Created lazily on first use in initData and never null, so the !! used when it is handed to
     * the adapter always passes.
     */
    private val fragmentList: MutableList<Fragment>? by lazy {
        ArrayList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llytSign -> {


            }
        }

    }

    override fun getResId(): Int {
        return R.layout.activity_my_data_collector_promote_detail
    }
}
