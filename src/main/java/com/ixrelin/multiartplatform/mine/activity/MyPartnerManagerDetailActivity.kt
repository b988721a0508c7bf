/*
 * Sets up a two-page partner screen in which a ViewPager2 holds a success-user list and a
 * potential-user list. The DslTabLayout with id dlTab is linked to that pager so tabs and pages
 * move together. initData builds the pager adapter, its fragments and the tab link, and initView
 * sets the title and the back action.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerManagerPotentialUserListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerManagerSuccessUserListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerManagerDetailPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_my_partner_manager_detail.*
import java.util.ArrayList

/**
 * 合伙人管理界面
 */
class MyPartnerManagerDetailActivity : BaseMvpActivity<MyPartnerManagerDetailPresenter>() {
    var smartPagerAdapter: MainAdapter? = null
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    private val fragmentList:MutableList<Fragment> by lazy {
        ArrayList()
    }
    override fun getResId(): Int {
        return R.layout.activity_my_partner_manager_detail
    }

    override fun getPresenter(): MyPartnerManagerDetailPresenter {
        return MyPartnerManagerDetailPresenter()
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.adapter = smartPagerAdapter
        // The order of these adds sets the page order: success users at position 0, potential
        // users at position 1.
        fragmentList.add(MyPartnerManagerSuccessUserListFragment())
        fragmentList.add(MyPartnerManagerPotentialUserListFragment())
        smartPagerAdapter?.fragments = fragmentList
        val layout = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check keeps the same tab layout from being added twice, so install does not
        // run twice for it if initData runs again on this instance.
        if (tabLayoutList.contains(layout).not()) {
            tabLayoutList.add(layout)
        }
        // Each collected tab layout is bound to the vpMoneyContent pager through
        // ViewPager2Delegate.install.
        for (layout in tabLayoutList) {
            ViewPager2Delegate.install(findViewById(R.id.vpMoneyContent), layout)
        }
    }

    override fun initView() {
        tvTitle.setText(R.string.strPartnerDetail)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
        }
    }
}
