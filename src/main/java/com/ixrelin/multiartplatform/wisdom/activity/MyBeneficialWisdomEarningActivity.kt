/*
 * Shows the user's earnings summary above a ViewPager2 holding one details fragment, and links to
 * the order and collection screens. initData attaches MainAdapter to the pager and gives it a
 * fragment list containing one MyBeneficialWisdomEarningDetailsFragment. It then asks the
 * presenter for earnings with an empty parameter map. The presenter answers through
 * getBeneficialWisdomEarningInfoSuccess, which writes the total, yesterday and today amounts into
 * text views. Toolbar and shortcut clicks all go through the activity's own onClick.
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
import com.ixrelin.multiartplatform.mine.entity.BeneficialWisdomEarningInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomEarningDetailsFragment
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomEarningPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 益智慧-我的收益
 */
class MyBeneficialWisdomEarningActivity : BaseMvpActivity<MyBeneficialWisdomEarningPresenter>(), View.OnClickListener {

    override fun getResId(): Int = R.layout.activity_my_beneficial_wisdom_earning

    /**
     * Created lazily and handed to the adapter in initData, so the pager shows whatever this list
     * contains at that point.
     */
    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }
    var smartPagerAdapter: MainAdapter? = null

    override fun getPresenter(): MyBeneficialWisdomEarningPresenter = MyBeneficialWisdomEarningPresenter()

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        fragmentList.add(MyBeneficialWisdomEarningDetailsFragment())
        // Fragments are assigned after the adapter is set on the pager, and the list holds one
        // page.
        smartPagerAdapter?.fragments = fragmentList

        //获取收益信息
        mPresenter.getBeneficialWisdomEarningInfo(HashMap())
    }

    override fun initView() {
        //标题
        findViewById<TextView>(R.id.tvTitle).setText(R.string.tabYizhihui)
        //我的订单按钮
        findViewById<RelativeLayout>(R.id.rlytMyOrder).setOnClickListener(this)
        //我的收藏按钮
        findViewById<RelativeLayout>(R.id.rlytMyCollect).setOnClickListener(this)

        //返回按钮
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)

    }

    /**
     * Dispatches by view id. Views not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytMyOrder -> { //我的订单
                startActivity(this, null, MyBeneficialWisdomOrderDetailActivity::class.java)
            }
            R.id.rlytMyCollect -> { //我的收藏
                startActivity(this, null, MyMarketingClassCollectActivity::class.java)
            }
            R.id.toolbar_back -> { //返回按钮
                onBackPressed()
            }
        }
    }


    fun getBeneficialWisdomEarningInfoSuccess(wisdomEarningInfoBean: BeneficialWisdomEarningInfoBean) {
        findViewById<TextView>(R.id.tvTotalEarning).text = wisdomEarningInfoBean.scheme_money  //总收益
        // Yesterday's and today's amounts get a leading "+", while the total is shown as received.
        findViewById<TextView>(R.id.tvYesterdayEarning).text = "+" + wisdomEarningInfoBean.yesterday_scheme_money //昨天收益
        findViewById<TextView>(R.id.tvTodayEarning).text = "+" + wisdomEarningInfoBean.today_scheme_money //今天收益
    }

    /**
     * On failure nothing is updated, so the earnings text views keep their layout values.
     */
    fun getBeneficialWisdomEarningInfoError(simpleResponse: V2SimpleResponse) {
    }

}
