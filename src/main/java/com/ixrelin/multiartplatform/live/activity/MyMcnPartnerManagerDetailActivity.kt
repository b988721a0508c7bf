/*
 * Shows the partner manager detail screen: two user-list fragments in a ViewPager2 that is linked
 * to a DslTabLayout through ViewPager2Delegate. initData builds the adapter and page list first
 * and then installs the delegate for each tab layout in tabLayoutList, so the tabs are bound to a
 * pager that already has its pages. Fragment order sets the page order: the success-user list
 * first, then the potential-user list.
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
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerManagerPotentialUserListFragment
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerManagerSuccessUserListFragment
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerManagerDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate

class MyMcnPartnerManagerDetailActivity : BaseMvpActivity<MyMcnPartnerManagerDetailPresenter>() {
    private var smartPagerAdapter: MainAdapter? = null
    /**
     * Public and never cleared. Holds every tab layout that initData links to the pager.
     */
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    private val fragmentList: MutableList<Fragment> by lazy {
        ArrayList()
    }

    override fun getPresenter(): MyMcnPartnerManagerDetailPresenter {
        return MyMcnPartnerManagerDetailPresenter()
    }

    fun getSmartPagerAdapter(): MainAdapter? {
        return smartPagerAdapter
    }

    fun setSmartPagerAdapter(smartPagerAdapter: MainAdapter?) {
        this.smartPagerAdapter = smartPagerAdapter
    }

    override fun getResId(): Int {
        return R.layout.activity_my_partner_manager_detail
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)

        val viewPager = findViewById<ViewPager2>(R.id.vpMoneyContent)
        // The adapter is attached while the list is still empty; the fragments are added and
        // passed to it below.
        viewPager.adapter = smartPagerAdapter

        fragmentList?.add(MyMcnPartnerManagerSuccessUserListFragment())
        fragmentList?.add(MyMcnPartnerManagerPotentialUserListFragment())

        smartPagerAdapter?.fragments = fragmentList

        val tabLayout = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check keeps the same DslTabLayout from being added twice, so a repeated
        // initData does not install a second delegate for it.
        if (!tabLayoutList.contains(tabLayout)) {
            tabLayoutList.add(tabLayout)
        }

        // Looks up the pager anew on each pass and installs a delegate for every tab layout in the
        // list, both the one added above and any added from outside.
        for (tab in tabLayoutList) {
            val pager = findViewById<ViewPager2>(R.id.vpMoneyContent)
            ViewPager2Delegate.install(pager, tab)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("经纪合伙人明细")

        // Back goes through onBackPressed instead of finish, so the activity's usual back handling
        // runs.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

    }

    override fun onClick(v: View?) {
        when (v?.getId()) {

        }
    }
}
