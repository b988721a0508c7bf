/*
 * Shows the user's purchase earnings: a header with the total, today's and yesterday's amounts,
 * above a ViewPager2 that hosts one list fragment. initView wires the toolbar clicks. initData
 * attaches the pager adapter and its fragment. Every onResume asks MyTiYanKeEarningPresenter for
 * the earning summary, so the amounts refresh whenever the screen comes back to the foreground.
 * getTiyanKeEarningInfoSuccess writes the three amounts from the returned bean.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.TiYanKeEarningDetailBean
import com.ixrelin.multiartplatform.mine.fragment.MyTiYanKeShareEarningListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyTiYanKeEarningPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyQiangGouGoodsEarningActivity : BaseMvpActivity<MyTiYanKeEarningPresenter>() {

    /**
     * Created in initData and null before that, hence the safe call when its fragments are set.
     */
    var smartPagerAdapter: MainAdapter? = null
    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }

    override fun getResId(): Int {
        return R.layout.activity_my_qianggou_goods_earning
    }

    override fun getPresenter(): MyTiYanKeEarningPresenter {
        return MyTiYanKeEarningPresenter()
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter

        fragmentList.add(MyTiYanKeShareEarningListFragment())
        smartPagerAdapter?.fragments = fragmentList
    }

    override fun onResume() {
        super.onResume()
        // No filter parameters are sent, and the request repeats on every resume, not only the
        // first.
        var  map =HashMap<String, String>()
        mPresenter.getTiyanKeEarningInfo(map)
    }

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).setText("我的抢购")
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivGoShare).setOnClickListener(this)
        // The right-hand header slot is hidden until made visible here, then labelled as the entry
        // to the order list.
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText("我的订单")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.toolbar_back -> {
                this.onBackPressed()
            }
            // Both the header button and the share icon open the order list.
            R.id.rlytRight, R.id.ivGoShare -> {
                startActivity(this, null, MyQiangGouGoodsOrderActivity::class.java)

            }
        }
    }

    /**
     * Each amount falls back to "0.00" when its field is null or empty. For example, a missing
     * today_promotion_money shows 0.00 while the other two keep their values.
     */
    fun getTiyanKeEarningInfoSuccess(earningDetailBean: TiYanKeEarningDetailBean) {
        if (!earningDetailBean.promotion_money.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvTotalEarning).setText(earningDetailBean.promotion_money)
        } else {
            findViewById<TextView>(R.id.tvTotalEarning).setText("0.00")
        }

        if (!earningDetailBean.today_promotion_money.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvTodayEarning).setText(earningDetailBean.today_promotion_money)
        } else {
            findViewById<TextView>(R.id.tvTodayEarning).setText("0.00")
        }
        if (!earningDetailBean.yesterday_promotion_money.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvYesterdayEarning).setText(earningDetailBean.yesterday_promotion_money)
        } else {
            findViewById<TextView>(R.id.tvYesterdayEarning).setText("0.00")
        }
    }

    /**
     * Failures leave the header unchanged, so either the layout's initial text or the amounts from
     * an earlier successful resume stay on screen.
     */
    fun getTiyanKeEarningInfoError(simpleResponse: V2SimpleResponse) {

    }


}
