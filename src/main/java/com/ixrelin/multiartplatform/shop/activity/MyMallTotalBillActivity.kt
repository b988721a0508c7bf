/*
 * Shows three order lists as swipeable ViewPager2 pages under a DslTabLayout strip, and sets the
 * title in initView. initData creates a MainAdapter, attaches it to the pager, fills it with the
 * short-video, project-to-join and marketing-course order fragments, then links each recorded tab
 * layout to the pager through ViewPager2Delegate.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.shop.presenter.MyMallGoodsOrderDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderMarketingCourseListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderProjectToJoinListFragment
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderShortVideoListFragment

class MyMallTotalBillActivity : BaseMvpActivity<MyMallGoodsOrderDetailPresenter?>() {
    var smartPagerAdapter: MainAdapter? = null
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    /**
     * Created on first access in initData. Insertion order is page order: 0 short video, 1
     * project-to-join, 2 marketing course.
     */
    private val fragmentList by lazy { ArrayList<Fragment>() }

    override fun getPresenter(): MyMallGoodsOrderDetailPresenter? {
        return MyMallGoodsOrderDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall_order_detail
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter

        fragmentList?.add(MyBeneficialWisdomOrderShortVideoListFragment())
        fragmentList?.add(MyBeneficialWisdomOrderProjectToJoinListFragment())
        fragmentList?.add(MyBeneficialWisdomOrderMarketingCourseListFragment())

        smartPagerAdapter?.fragments = fragmentList
        val tabLayout: DslTabLayout = findViewById(R.id.dlTab)
        // The contains check keeps one entry per tab layout if initData runs again.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }
        // Only dlTab is ever added, so this binds that one tab strip to vpMoneyContent.
        for (item in tabLayoutList) {
            ViewPager2Delegate.install(
                    findViewById(R.id.vpMoneyContent),
                    item
            )
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)
    }

    override fun onClick(v: View?) {
        // No ids are matched, so clicks routed here do nothing.
        when (v?.id) {
        }
    }
}
