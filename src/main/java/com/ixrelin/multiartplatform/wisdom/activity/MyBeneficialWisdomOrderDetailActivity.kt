/*
 * Presents three order-list fragments in a ViewPager2 whose pages are kept in step with a
 * DslTabLayout. initData creates the adapter, fills it with the fragments in a fixed order and
 * jumps to the page named by the bundle's "index". It then links every tab layout in tabLayoutList
 * to the pager through ViewPager2Delegate. initView only sets the title and the back button.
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
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderMarketingCourseListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderProjectToJoinListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderShortVideoListFragment
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomOrderDetailPresenter

class MyBeneficialWisdomOrderDetailActivity : BaseMvpActivity<MyBeneficialWisdomOrderDetailPresenter>() {

    override fun getResId(): Int {
        return R.layout.activity_my_beneficial_wisdom_order_detail
    }

    override fun getPresenter(): MyBeneficialWisdomOrderDetailPresenter? {
        return MyBeneficialWisdomOrderDetailPresenter()
    }

    /**
     * The order of the adds fixes the page positions: 0 is the short-video list, 1 the
     * project-to-join list and 2 the marketing-course list.
     */
    private val fragmentList by lazy { mutableListOf<Fragment>() }

    var smartPagerAdapter: MainAdapter? = null

    /**
     * Only dlTab is added here, and the contains check keeps it from being listed twice.
     */
    val tabLayoutList = mutableListOf<DslTabLayout>()

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter
        fragmentList?.add(MyBeneficialWisdomOrderShortVideoListFragment())
        fragmentList?.add(MyBeneficialWisdomOrderProjectToJoinListFragment())
        fragmentList?.add(MyBeneficialWisdomOrderMarketingCourseListFragment())
        smartPagerAdapter?.fragments = fragmentList
        if (mBundle != null) {
            // getInt yields 0 when the key is absent, so the first page shows; passing 2, for
            // example, opens the marketing-course list. The false argument skips the scroll
            // animation.
            val index = mBundle.getInt("index")
            findViewById<ViewPager2>(R.id.vpMoneyContent).setCurrentItem(index, false)
        }

        //Tab联动
        val mDslTabLayout = findViewById<DslTabLayout>(R.id.dlTab)
        if (!tabLayoutList.contains(mDslTabLayout)) {
            tabLayoutList.add(mDslTabLayout)
        }
        // The pager is looked up again for each tab layout, and every layout is tied to that same
        // pager.
        for ( mDslTabLayout1 in tabLayoutList) {
            val viewPager2 = findViewById<ViewPager2>(R.id.vpMoneyContent)
            ViewPager2Delegate.install(viewPager2,mDslTabLayout1)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            this@MyBeneficialWisdomOrderDetailActivity.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

}
