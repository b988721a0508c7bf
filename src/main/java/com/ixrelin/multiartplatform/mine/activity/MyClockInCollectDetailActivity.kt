/*
 * Hosts two favourites lists, goods first and shops second, as fragments in a ViewPager2 with the
 * dlTab strip kept in sync. initData builds the fragment list, gives it to MainAdapter, and
 * installs ViewPager2Delegate for each tab layout in tabLayoutList so that tab taps and swipes
 * follow each other.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.fragment.MyClockInGoodsCollectListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyClockInShopCollectListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyClockInCollectDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_my_clock_in_collect_detail.*

class MyClockInCollectDetailActivity : BaseMvpActivity<MyClockInCollectDetailPresenter>() {

    // Each tab layout in this list is linked to the pager in initData.
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()//tab列表

    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }
    override fun getResId(): Int {
        return R.layout.activity_my_clock_in_collect_detail
    }

    var smartPagerAdapter: MainAdapter? = null
    override fun getPresenter(): MyClockInCollectDetailPresenter {
        return MyClockInCollectDetailPresenter()
    }


    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.adapter = smartPagerAdapter

        //创建Fragment
        fragmentList.add(MyClockInGoodsCollectListFragment())//我的收藏
        fragmentList.add(MyClockInShopCollectListFragment())
        // Page order follows insertion order: index 0 is the goods list and index 1 is the shop
        // list.
        smartPagerAdapter?.fragments = fragmentList


        //将数据传递到顶部标签
        val tabLayout = dlTab
        // The contains check keeps dlTab from being registered, and so linked, more than once.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }

        //初始化tabLayout
        for (dslTabLayout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, dslTabLayout)
        }



    }

    override fun initView() {
        tvTitle.setText(R.string.strMyCollect)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

}
