/*
 * Shows the wallet screen: a balance summary plus a paged bill list that is refreshed from page 1
 * and extended by load-more. The activity builds the request maps and sends them through the
 * presenter. The presenter then calls back into the public success and error methods. mCurrentPage
 * is the shared state between the two sides. It is set before each request, and the callbacks read
 * it to decide whether to replace the list, append to it or roll the page back.
 */
package com.ixrelin.v6.mine.activity

import android.os.Bundle
import android.view.View

import com.just.agentweb.R as AgentWebR
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyOnlineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.mine.adapter.MyWalletBillListAdapter
import com.ixrelin.v6.mine.presenter.MyWalletV6Presenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_wallet_v6.*

class MyWalletV6Activity : BaseMvpActivity<MyWalletV6Presenter>() {
    // Built on first access, which is the adapter assignment in initData.
    private val myBillListAdapter:MyWalletBillListAdapter by lazy { MyWalletBillListAdapter() }

    // A 1-based page index sent as pageIndex. The list callbacks read it after the reply arrives,
    // so it must not change between the request and its callback.
    private var mCurrentPage = 1 //默认页码
    private var month = "0" //月份
    private var year = "0" //年份

    var bundle: Bundle? = null
    // Stays null until a non-empty page 1 arrives, and is then replaced by that server list. Later
    // pages append to it through a safe call, so appends while it is still null are dropped.
    private var mDataList:MutableList<FundDetailBean>? = null

    override fun getPresenter(): MyWalletV6Presenter {
        return MyWalletV6Presenter()
    }

    override fun initView() {
        tvTitle.text = "我的钱包"
        toolbar_back.setOnClickListener(this)

        tvRight.text = "钱包说明"
        rlytRight.visibility = View.VISIBLE
        rlytRight.setOnClickListener(this)

        toolbar.setBackgroundColor(resources.getColor(AgentWebR.color.white))
    }

    override fun initData() {
        rlvList.adapter = myBillListAdapter
        myBillListAdapter?.setList(mDataList)

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        // The page is incremented before the request. getTotalBillListError undoes this, so a
        // failed page is requested again on the next load-more.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        getWalletInfo()

        llDrawMoney.setOnClickListener { startActivity(this@MyWalletV6Activity,null, MyOnlineDrawMoneyActivity::class.java) }

        tvTips.text = "Tips:提现至${PreferenceProvider.userName}的零钱账户，必须实名认证"
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1, so the result replaces the list.
        mCurrentPage = 1
        getListData()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_back->{
                onBackPressed()
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_wallet_v6
    }

    private fun getWalletInfo(){
        val map = HashMap<String,String>()
        mPresenter.getWalletInfo(map)
    }

    private fun getListData(){
        val map = HashMap<String,String>()
        // month and year stay "0" because nothing here changes them. For example, the second load
        // gives {month=0, year=0, pageIndex=2, pageSize=10}.
        map["month"] = month + ""
        map["year"] = year + ""
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getTotalBillList(map)
    }

    fun getWalletInfoSuccess(walletInfoBean: WalletInfoBean){
        tvYue.text =walletInfoBean.money.toString()
        tvEarningMoney.text ="¥" + walletInfoBean.total_money + "元"
        tvTodayEarning.text ="¥" + walletInfoBean.today_money + "元"
    }

    fun getWalletInfoError(simpleResponse: V2SimpleResponse){}

    fun getTotalBillListSuccess(detailInfoBean:OutLayerInfoBean<MutableList<FundDetailBean>>){
        rlvList.visibility = View.VISIBLE
        // There are four outcomes. A non-empty page 1 replaces the list, and a non-empty later
        // page appends to it. An empty page 1 hides the list, and an empty later page only shows
        // the "all loaded" toast.
        if(detailInfoBean.getData() != null && detailInfoBean.getData()!!.isNotEmpty()){
            if(mCurrentPage == 1){
                this.mDataList = detailInfoBean.getData()
            }else{
                this.mDataList?.addAll(detailInfoBean.getData()!!)
            }
        }else{
            if(mCurrentPage == 1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // This runs in every branch. After an empty page 1, the adapter is given the previous
        // mDataList again while the list view is hidden.
        myBillListAdapter?.setList(this.mDataList)
    }

    fun getTotalBillListError(simpleResponse: V2SimpleResponse){
        showEmptyView()
        // showEmptyView runs first, so it still sees the failed page number. For example, if page
        // 3 fails, the list stays visible and mCurrentPage drops back to 2.
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView(){
        // Only a page-1 outcome hides the list. For later pages the rows already loaded stay
        // visible.
        if(mCurrentPage == 1){
            rlvList.visibility = View.GONE
        }else{
            rlvList.visibility = View.VISIBLE
        }
    }
}
