/*
 * Clock-in earnings screen: it shows total, yesterday's and today's earnings above a pager that
 * holds a single earning-details fragment, and it links to the collection, order and album
 * screens. On every resume it asks the presenter for earning info, and the presenter answers
 * through getClockEarningInfoSuccess, which writes the three totals. The error callback changes
 * nothing, so a failure leaves the last shown values in place. initView registers the activity as
 * click listener for four views, and onClick routes each of them by view id.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningDetailBean
import com.ixrelin.multiartplatform.mine.fragment.MyClockInEarningDetailsFragment
import com.ixrelin.multiartplatform.mine.presenter.MyClockInEarningPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_clock_in_earning.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 打卡赚钱
 */
class MyClockInEarningActivity : BaseMvpActivity<MyClockInEarningPresenter>() {

    var bundle: Bundle? = null
    var smartPagerAdapter: MainAdapter? = null
    override fun getResId(): Int {
        return R.layout.activity_my_clock_in_earning
    }

    override fun getPresenter(): MyClockInEarningPresenter {
        return MyClockInEarningPresenter()
    }

    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }
    override fun initData() {

        smartPagerAdapter = MainAdapter(this)
        vpContent.adapter = smartPagerAdapter

        //创建Fragment
        fragmentList.add(MyClockInEarningDetailsFragment())
        // The pager holds only this one fragment.
        smartPagerAdapter?.fragments = fragmentList

    }

    override fun onResume() {
        super.onResume()
        // Called with an empty parameter map; because it runs on every resume, the totals refresh
        // after returning from the linked screens.
        mPresenter.getClockEarningInfo(HashMap())
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyClockIn)
        // All four views share the activity as listener, so each new clickable view needs both
        // this registration and a branch in onClick.
        rlytMyOrder.setOnClickListener(this)
        rlytMyCollect.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlMyPhotoAlbum.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.toolbar_back -> {
                onBackPressed()
            }

            /*我的收藏*/
            R.id.rlytMyCollect -> {
                startActivity(this, null, MyClockInCollectDetailActivity::class.java)
            }

            /*我的订单*/
            R.id.rlytMyOrder -> {
                startActivity(this, null, MyClockInOrderActivity::class.java)
            }
            /*我的相册*/
            R.id.rlMyPhotoAlbum -> {
                startActivity(this, null, MyVideoListActivity::class.java)
            }
        }
    }

    fun getClockEarningInfoSuccess(clockInEarningDetailBean: ClockInEarningDetailBean) {
        // The presenter's values are shown as they are; no currency sign or formatting is added
        // here.
        tvTotalEarning.text = clockInEarningDetailBean.total_money
        tvYesterdayEarning.text = clockInEarningDetailBean.yesterday_money
        tvTodayEarning.text = clockInEarningDetailBean.today_money

    }

    /**
     * Left empty, so a failed request keeps whatever totals were shown before.
     */
    fun getClockEarningInfoError(simpleResponse: V2SimpleResponse?) {


    }

}
