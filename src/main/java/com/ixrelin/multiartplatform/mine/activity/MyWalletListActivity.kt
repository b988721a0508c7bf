/*
 * Shows four wallet entries built from a single WalletInfoBean returned by the presenter. The info
 * is fetched on every onResume, so returning from the withdraw or bill screens reloads it.
 * Pull-to-refresh refetches the same data, and load-more is switched off. Tapping a withdraw
 * button sends the user to the online or offline withdraw screen by the entry's title, and the
 * offline route is allowed only for partners.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.adapter.MyWalletListAdapter
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.ixrelin.multiartplatform.mine.entity.WalletItemInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyWalletListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_wallet_list.*
import java.util.HashMap

class MyWalletListActivity : BaseMvpActivity<MyWalletListPresenter?>() {

    /**
     * Rebuilt from scratch on each successful response, so it always holds exactly the four
     * entries.
     */
    private  var walletList:MutableList<WalletItemInfoBean>?=null
    var bundle: Bundle?=null
    private val myWalletListAdapter:MyWalletListAdapter by lazy {
        MyWalletListAdapter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_wallet_list
    }

    override fun getPresenter(): MyWalletListPresenter {
        return MyWalletListPresenter()
    }

    override fun initData() {
        // Both listeners fetch the whole wallet again; with load-more disabled below, only
        // pull-to-refresh can trigger this.
        stfLayout.setOnRefreshListener {
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        stfLayout.setEnableLoadMore(false)

        rvList.adapter=myWalletListAdapter
        myWalletListAdapter?.clickListener = (object :MyWalletListAdapter.ClickListener{
            override fun onClickDrawMoney(v: WalletItemInfoBean, index: Int) {
                // These two titles must match the strings used when the entries are built in
                // getWalletInfoSuccess, or the tap falls through to the partner check.
                if(v.title=="熊猫钱包" ||v.title=="新零售营业额") {
                    startActivity(this@MyWalletListActivity, null, MyOnlineDrawMoneyActivity::class.java)
                }else{
                    // The stored partner flag is compared as the string "1"; any other value shows
                    // a refusal toast instead.
                    if(PreferenceProvider.getIsPartner()=="1"){
                        startActivity(this@MyWalletListActivity, null, MyOfflineDrawMoneyActivity::class.java)
                    }else{

                        toast("很抱歉，您不能使用此功能")
                    }
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // initData does not fetch, so this call also performs the first load when the screen
        // opens.
        getListData()
    }
    private fun getListData() {
        // The request carries no parameters.
        val params = HashMap<String, String>()
        mPresenter?.getWalletInfo(params)
    }
    override fun initView() {
        tvTitle.text="钱包"
        // Back and the right-hand "bill" button both route to onClick below, which tells them
        // apart by view id.
        toolbar_back.setOnClickListener(this)
        tvRight.text="账单"
        rlytRight.visibility=View.VISIBLE
        rlytRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_back->{
                onBackPressed()
            }
            R.id.rlytRight->{
                startActivity(this@MyWalletListActivity, null, MyBillListActivity::class.java)
            }
        }
    }

    private fun showEmptyView() {
        llEmpty.visibility = View.VISIBLE
        rvList.visibility= View.GONE
    }

    fun getWalletInfoSuccess(walletInfoBean: WalletInfoBean) {
        walletList= arrayListOf()
        // Each entry takes its title, current balance, total and today's amount in that order, one
        // group of WalletInfoBean fields per entry.
        walletList?.add(WalletItemInfoBean("熊猫钱包",walletInfoBean.money,walletInfoBean.total_money,walletInfoBean.today_money))
        walletList?.add(WalletItemInfoBean("智汇钱包",walletInfoBean.outline_money,walletInfoBean.total_outline_money,walletInfoBean.today_outline_money))
        walletList?.add(WalletItemInfoBean("智汇店营业额",walletInfoBean.shop_money,walletInfoBean.total_shop_money,walletInfoBean.today_shop_money))
        walletList?.add(WalletItemInfoBean("新零售营业额",walletInfoBean.new_shop_money,walletInfoBean.total_new_shop_money,walletInfoBean.today_new_shop_money))
        myWalletListAdapter?.setList(walletList)
        // setList is followed by an explicit notifyDataSetChanged to redraw all four rows.
        myWalletListAdapter?.notifyDataSetChanged()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
    }
    /**
     * A failure hides the list. A later successful response refills the adapter and shows the
     * list again.
     */
    fun getWalletInfoError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }
}
