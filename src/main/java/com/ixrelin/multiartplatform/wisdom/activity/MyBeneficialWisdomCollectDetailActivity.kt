/*
 * Shows the user's collected items as three ViewPager2 pages under a DslTabLayout strip, with a
 * title and a working back button. initData attaches a MainAdapter to the pager, fills it with the
 * short-video, project-to-join and marketing-course collect fragments, and links the recorded tab
 * strip through ViewPager2Delegate. initView runs the toolbar setup.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyClockInCollectDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectMarketingCourseListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectProjectToJoinListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectShortVideoListFragment

class MyBeneficialWisdomCollectDetailActivity : BaseMvpActivity<MyClockInCollectDetailPresenter?>() {
    var smartPagerAdapter: MainAdapter? = null
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    /**
     * Created on first access in initData. Page order follows insertion: 0 short video, 1
     * project-to-join, 2 marketing course.
     */
    private val fragmentList by lazy { ArrayList<Fragment>() }

    override fun getPresenter(): MyClockInCollectDetailPresenter? {
        return MyClockInCollectDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_beneficial_wisdom_collect_detail
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter

        fragmentList?.add(MyBeneficialWisdomCollectShortVideoListFragment())
        fragmentList?.add(MyBeneficialWisdomCollectProjectToJoinListFragment())
        fragmentList?.add(MyBeneficialWisdomCollectMarketingCourseListFragment())

        smartPagerAdapter?.fragments = fragmentList
        val tabLayout: DslTabLayout = findViewById(R.id.dlTab)
        // Keeps a single entry for dlTab even if initData runs more than once.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }
        // Only dlTab is ever added here, so this binds that one strip to vpMoneyContent.
        for (item in tabLayoutList) {
            ViewPager2Delegate.install(
                    findViewById(R.id.vpMoneyContent),
                    item
            )
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyCollect)
        // The toolbar back area runs the same path as the system back key.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // No ids are matched, so clicks routed through onClick do nothing.
        when (v?.id) {
        }
    }
}
