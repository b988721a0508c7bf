/*
 * Shows withdrawal records in a two-page pager, with WeChat withdrawals first and offline
 * applications second. initData reads a starting page from mBundle, adds both fragments and gives
 * them to the adapter. It links each tab layout in tabLayoutList to the pager, then selects that
 * page. initView sets the title and the back button.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.fragment.MyDrawMoneyOfflineApplyRecordListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyDrawMoneyToWeChatRecordListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyDrawMoneyRecordListPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_my_draw_money_record_list.*

class MyDrawMoneyRecordListActivity : BaseMvpActivity<MyDrawMoneyRecordListPresenter>() {

    override fun getPresenter(): MyDrawMoneyRecordListPresenter? {
        return MyDrawMoneyRecordListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_draw_money_record_list
    }

    override fun initData() {
        // getInt returns 0 when "index" is absent, which opens the WeChat page.
        index = mBundle.getInt("index")
        //初始化分页适配器
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.setAdapter(smartPagerAdapter)

        // The order of adds sets the positions: 0 WeChat records, 1 offline applications.
        fragmentList?.add(MyDrawMoneyToWeChatRecordListFragment())
        fragmentList?.add(MyDrawMoneyOfflineApplyRecordListFragment())

        smartPagerAdapter?.fragments = fragmentList!!
        //初始化顶部Tab
        val dlTabLayout1 = dlTab
        // The contains check stops dlTab being added twice if initData runs again.
        if (!tabLayoutList.contains(dlTabLayout1)) {
            tabLayoutList.add(dlTabLayout1)
        }
        for (tabLayout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, tabLayout)
        }
        // index is assigned from getInt just above, so it is non-null here. It is applied after
        // the adapter and tabs are set up.
        vpMoneyContent.currentItem = index!!
    }

    override fun initView() {
        tvTitle.setText(R.string.strDrawMoneyRecord)
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    //下标
    var index: Int? = 0
    //分页适配器
    var smartPagerAdapter: MainAdapter? = null
    //分页集合
    private val fragmentList: MutableList<Fragment>? by lazy { mutableListOf() }
    //顶部Tab
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf<DslTabLayout>()
}
