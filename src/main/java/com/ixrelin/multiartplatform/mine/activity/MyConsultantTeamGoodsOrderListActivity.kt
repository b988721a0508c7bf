/*
 * Shows a consultant's goods orders in a two-page pager with a tab strip: one page for unprocessed
 * orders and one for processed ones. initData reads the consultant id, the unprocessed count and a
 * starting page from mBundle. It builds both fragments into fragmentList, hands that list to the
 * adapter and links every tab layout in tabLayoutList to the pager before selecting the requested
 * page. initView only sets the title and the back button.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamGoodsCompleteOrderListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamGoodsUntreatedOrderListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamGoodsOrderListPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_my_consultant_team_goods_order_list.*

/**
 * 商品订单处理
 */
class MyConsultantTeamGoodsOrderListActivity : BaseMvpActivity<MyConsultantTeamGoodsOrderListPresenter>() {

    override fun getPresenter(): MyConsultantTeamGoodsOrderListPresenter? {
        return MyConsultantTeamGoodsOrderListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_consultant_team_goods_order_list
    }

    override fun initData() {
        strId = mBundle.getString("id")
        strUntreatedCount = mBundle.getString("untreatedCount")
        // Bundle.getInt returns 0 when "index" is absent, so the unprocessed page opens by
        // default; 1 opens the processed page.
        index = mBundle.getInt("index")
        //初始化分页适配器
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.setAdapter(smartPagerAdapter)

        // The order of adds fixes the page positions (0 unprocessed, 1 processed), which is what
        // index selects. The id goes to both fragments, the count only to this one.
        fragmentList?.add(MyConsultantTeamGoodsUntreatedOrderListFragment.newInstance(strId,strUntreatedCount)!!)//未处理
        fragmentList?.add(MyConsultantTeamGoodsCompleteOrderListFragment.newInstance(strId)!!)//已处理


        smartPagerAdapter?.fragments = fragmentList!!
        //初始化顶部Tab
        val dlTabLayout1 = dlTab
        // The contains check keeps dlTab from being listed twice if initData runs again, so it is
        // installed once per pass of the loop below.
        if (!tabLayoutList.contains(dlTabLayout1)) {
            tabLayoutList.add(dlTabLayout1)
        }
        for (tabLayout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, tabLayout)
        }
        // Set last, once the adapter holds its fragments and the tabs are linked.
        vpMoneyContent.currentItem = index!!
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyOrder)
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    //下标
    private var index: Int? = 0
    //分页适配器
    var smartPagerAdapter: MainAdapter? = null
    //分页集合
    private val fragmentList: MutableList<Fragment>? by lazy { mutableListOf() }
    //顶部Tab
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf<DslTabLayout>()
    //顾问id
    private var strId : String? = ""
    //未处理总数
    private var strUntreatedCount : String? = ""
}
