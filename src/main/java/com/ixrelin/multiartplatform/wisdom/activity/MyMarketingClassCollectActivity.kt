/*
 * Shows the user's marketing-class collections as three swipeable pages. These are course,
 * short-video and project-joining collection lists, held by a MainAdapter on the vpMoneyContent
 * ViewPager2. initData builds the fragment list, hands it to the adapter and links the
 * DslTabLayout to the pager through ViewPager2Delegate, so tab taps and swipes stay in step.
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
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectMarketingCourseListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectProjectToJoinListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectShortVideoListFragment
import com.ixrelin.multiartplatform.wisdom.presenter.MyMarketingClassCollectPresenter

/**
 * Des： 营销课堂收藏
 *
 */
class MyMarketingClassCollectActivity : BaseMvpActivity<MyMarketingClassCollectPresenter>() {


    var smartPagerAdapter: MainAdapter? = null
    /**
     * Tab layouts that are linked to the pager; the contains check keeps each one in the list only
     * once.
     */
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    /**
     * Fragments are created lazily on first use in initData, and their order is the page order.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        ArrayList()
    }

    override fun getResId(): Int = R.layout.activity_my_marketing_class_collect

    override fun getPresenter(): MyMarketingClassCollectPresenter {
        return MyMarketingClassCollectPresenter()
    }

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyCollect)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // The adapter is attached to the pager before it receives its fragment list a few lines
        // below.
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter
        /**
         * 营销课堂
         *
         * 短视频案例
         *
         * 项目加盟
         */
        fragmentList.add(MyBeneficialWisdomCollectMarketingCourseListFragment())
        // Page indices follow the add order: 0 is courses, 1 is short videos, 2 is project
        // joining.
        fragmentList.add(MyBeneficialWisdomCollectShortVideoListFragment())
        fragmentList.add(MyBeneficialWisdomCollectProjectToJoinListFragment())
        // The adapter is given the same list object that is held here, not a copy made at this
        // point.
        smartPagerAdapter?.fragments = fragmentList
        val tabLayout = findViewById<DslTabLayout>(R.id.dlTab)
        // If initData runs again, this skips re-adding dlTab, although the loop below still
        // installs it again.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }
        // The pager is looked up on every pass, and every listed tab layout is installed against
        // that same vpMoneyContent pager.
        for (mTabLayout in tabLayoutList) {
            val viewPager = findViewById<ViewPager2>(R.id.vpMoneyContent)
            //安装ViewPager2
            ViewPager2Delegate.install(
                viewPager,
                mTabLayout
            )
        }
    }

    /**
     * The when has no branches, so clicks routed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
