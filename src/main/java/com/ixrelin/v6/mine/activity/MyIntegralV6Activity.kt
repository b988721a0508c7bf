/*
 * Shows the user's points balance, level and a paged bill of point entries, with a link to a
 * points mall. Two separate requests go through the presenter: the balance info, requested from
 * initData, and the bill list, rebuilt from page 1 on refresh and on each resume and extended on
 * load-more. A shared page counter tells the bill callback whether a response replaces or extends
 * the list, and it is stepped back when a later page fails. The stored info bean supplies the mall
 * address that the click handler uses.
 */
package com.ixrelin.v6.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.api.MessageJumpV6ActivityUtils
import com.ixrelin.v6.mine.adapter.MyIntegralDetailsListAdapter
import com.ixrelin.v6.mine.entity.IntegralDetailBean
import com.ixrelin.v6.mine.entity.MyIntegralInfoBean
import com.ixrelin.v6.mine.presenter.MyIntegralV6Presenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * description:  我的积分
 */
class MyIntegralV6Activity : BaseMvpActivity<MyIntegralV6Presenter>() {
    var bundle: Bundle? = null

    private var mDataList: List<IntegralDetailBean>? = null
    private val myIntegralDetailsListAdapter by lazy { MyIntegralDetailsListAdapter() }
    /**
     * Set by getIntegralInfoSuccess and read by onClick for the mall address; it stays null until
     * the info request succeeds.
     */
    var myIntegralInfoBean: MyIntegralInfoBean? = null

    private var mCurrentPage = 1
    override fun getResId(): Int = R.layout.activity_my_integral_v6

    override fun getPresenter(): MyIntegralV6Presenter = MyIntegralV6Presenter()

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlvList).adapter = myIntegralDetailsListAdapter
        myIntegralDetailsListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Incremented before the request; a failed load-more steps it back.
            ++mCurrentPage
            getListData()
        }
        // The tip embeds the user name as read from preferences when initData runs.
        findViewById<TextView>(R.id.tvTips).text = "Tips:提现至${PreferenceProvider.userName}的零钱账户，必须实名认证"

        // Balance info is fetched only here, so returning to the screen reloads the bill list but
        // not the point totals.
        getIntegralInfo()
    }

    private fun getIntegralInfo() {
        val map = hashMapOf<String, String>()
        map["syn_id"] = PreferenceProvider.currentSynId.toString()
        mPresenter.getIntegralInfo(map)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, replacing any pages added by load-more.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["syn_id"] = PreferenceProvider.currentSynId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getIntegralBillList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的积分"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRight).text = "积分商城"
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llIntegralShop).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.rlytRight,
            R.id.llIntegralShop -> {
                // Both the toolbar button and the in-page entry open the same page. Before the
                // info request succeeds, the safe call yields null, and toString() turns that into
                // the text "null", which is what gets passed.
                MessageJumpV6ActivityUtils.jumpActivity(
                    this,
                    myIntegralInfoBean?.url.toString(),
                    "积分商城"
                )
            }
        }
    }

    /**
     * 获取积分账单数据成功
     **/
    fun getIntegralBillListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<IntegralDetailBean>>) {
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        // isNullOrEmpty alone covers both cases. An empty first page hides the list, while an
        // empty later page only shows the load-complete toast and leaves the loaded entries in
        // place.
        if (detailInfoBean.data == null || detailInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean!!.data
            } else {
                (mDataList as? MutableList<IntegralDetailBean>)?.addAll(detailInfoBean.data!!)
            }
        }
        myIntegralDetailsListAdapter.setList(mDataList)
    }

    /**
     * 获取积分账单列表数据失败
     **/
    fun getIntegralBillListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        // Called after showEmptyView, which still sees the failed page number. A failed load-more
        // at page 2 therefore keeps the list visible and then resets the counter to 1.
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView() {
        // No empty layout is toggled here; only the list is hidden on page 1 and kept visible for
        // later pages.
        if (mCurrentPage == 1) {
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    /**
     * 获取积分信息成功
     **/
    fun getIntegralInfoSuccess(integralInfoBean: MyIntegralInfoBean) {
        // Stored first so that onClick can use the mall address. The text views then show the
        // remaining, total and today's point values and the rank name.
        myIntegralInfoBean = integralInfoBean
        integralInfoBean?.apply {
            findViewById<TextView>(R.id.tvRemainPoint).text = myIntegralInfoBean?.remain_point
            findViewById<TextView>(R.id.tvTotalPoint).text = myIntegralInfoBean?.total_point
            findViewById<TextView>(R.id.tvTodayPoint).text = myIntegralInfoBean?.today_point
            findViewById<TextView>(R.id.tvMyLevel).text = "我的等级：${myIntegralInfoBean?.rank_name}"
        }


    }

    /**
     * 获取积分信息失败
     **/
    fun getIntegralInfoError(simpleResponse: V2SimpleResponse?) {
    }
}
