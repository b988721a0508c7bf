/*
 * Shows the withdrawal records in a swipeable pager. initData attaches a MainAdapter to the
 * ViewPager2 and gives it a list holding a single offline-apply record fragment. initView sets the
 * title and wires the toolbar back button to onBackPressed.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.merchants.fragment.MyMerchantsDrawMoneyOfflineApplyRecordListFragment
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsDrawMoneyRecordsListPresenter

class MyMerchantsDrawMoneyRecordsListActivity : BaseMvpActivity<MyMerchantsDrawMoneyRecordsListPresenter>() {

    private val fragmentList:MutableList<Fragment>by lazy {
        mutableListOf<Fragment>()
    }

    var smartPagerAdapter: MainAdapter? = null

    override fun getPresenter(): MyMerchantsDrawMoneyRecordsListPresenter {

        return MyMerchantsDrawMoneyRecordsListPresenter()
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter

        fragmentList.add(MyMerchantsDrawMoneyOfflineApplyRecordListFragment())

        // The list is assigned after the fragment is added, so the adapter gets a one-page list.
        // Any extra page belongs in fragmentList before this line.
        smartPagerAdapter?.fragments=fragmentList

    }

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).setText(R.string.strDrawMoneyRecord)

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * No view is routed here, because the back button uses its own lambda listener set in
     * initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {


        }}


    override fun getResId()=R.layout.activity_my_merchants_draw_money_record_list

}
