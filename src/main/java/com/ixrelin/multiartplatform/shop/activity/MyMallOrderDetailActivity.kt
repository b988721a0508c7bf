/*
 * Shows the user's orders as five swipeable pages tied to a tab strip. initData creates a
 * MainAdapter, sets it on the ViewPager2 and fills fragmentList with five MyMallOrderListFragment
 * instances. It passes those fragments to the adapter, then links the pager to each DslTabLayout
 * in tabLayoutList through ViewPager2Delegate.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.shop.fragment.MyMallOrderListFragment
import com.ixrelin.multiartplatform.shop.presenter.MyMallOrderDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate

class MyMallOrderDetailActivity : BaseMvpActivity<MyMallOrderDetailPresenter>() {
    //Fragment列表
    private val fragmentList: MutableList<Fragment?>? by lazy { ArrayList<Fragment?>() }
    //适配器
    var smartPagerAdapter: MainAdapter? = null
    //TabLayout集合
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList<DslTabLayout>()

    override fun getPresenter(): MyMallOrderDetailPresenter {
        return MyMallOrderDetailPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall_order_detail
    }

    override fun initData() {
        //初始化
        smartPagerAdapter = MainAdapter(this)
        // The adapter is attached before it has fragments; the assignment below supplies the pages
        // afterwards.
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter

        // Five instances built the same way with no arguments, one per page in the order added.
        fragmentList?.add(MyMallOrderListFragment())
        fragmentList?.add(MyMallOrderListFragment())
        fragmentList?.add(MyMallOrderListFragment())
        fragmentList?.add(MyMallOrderListFragment())
        fragmentList?.add(MyMallOrderListFragment())

        //添加数据
        smartPagerAdapter?.fragments = fragmentList!!.filterNotNull()


        val tabLayout: DslTabLayout = findViewById(R.id.dlTab)
        // The contains check keeps each DslTabLayout in tabLayoutList at most once.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }

        // Installs the delegate once for each listed tab layout. With only dlTab added here, the
        // loop runs once and looks up vpMoneyContent again on each pass.
        for (tabLayout in tabLayoutList) {
            ViewPager2Delegate.install(findViewById(R.id.vpMoneyContent), tabLayout)
        }
    }
}
