/*
 * Shows the merchant wallet and links it to the withdrawal and bill screens. Each resume asks the
 * presenter for wallet info. getWalletInfoSuccess stores the result and shows the remaining, today
 * and total amounts with a ¥ prefix, each formatted by MoneyDisposeUtils. The draw-money row
 * passes the formatted remaining balance to MyMerchantsOnlineDrawMoneyActivity.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyMerchantsWalletDetailsPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_wallet_details.*

/**
 * 描述:商户端钱包
 */
class MyMerchantsWalletDetailsActivity : BaseMvpActivity<MyMerchantsWalletDetailsPresenter>(){

    // Null until the first successful load; getWalletInfoError leaves it unchanged, so an earlier
    // result can still be used.
    var infoBean:WalletInfoBean?=null
    var bundle:Bundle?=null

    override fun getPresenter(): MyMerchantsWalletDetailsPresenter? {
        return MyMerchantsWalletDetailsPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_wallet_details
    }

    override fun initData() {

        rlDrawMoney.setOnClickListener{
            // Blocks the withdrawal screen until a remaining balance has loaded, because that
            // screen refuses to submit without one.
            if (infoBean==null||StringUtils.isEmpty(infoBean?.remain_money)){
                toast("获取信息失败")
                return@setOnClickListener
            }
            bundle= Bundle()
            bundle?.putString("remainMoney","${MoneyDisposeUtils.disposeMoney(infoBean?.remain_money)}")
            startActivity(this@MyMerchantsWalletDetailsActivity,bundle,MyMerchantsOnlineDrawMoneyActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume updates the balance after the user returns from a withdrawal.
        getWalletInfo()
    }

    //获取钱包信息
    private fun getWalletInfo(){
        var params= HashMap<String,String>()
        mPresenter.getWalletInfo(params)
    }

    override fun initView() {
        tvTitle.setText("钱包")
        toolbar_back.setOnClickListener(this)
        tvRight.setText("账单")
        rlytRight.visibility=View.VISIBLE
        rlytRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_back->onBackPressed()
            R.id.rlytRight->{
                startActivity(this@MyMerchantsWalletDetailsActivity,null, MyBillListActivity::class.java)
            }
        }
    }


    // Unwraps the data from OutLayerInfoBean and keeps it for the draw-money click before filling
    // the three amount fields.
    fun getWalletInfoSuccess(layerInfoBean: OutLayerInfoBean<WalletInfoBean>){
        infoBean=layerInfoBean.getData()
        tvWalletMoney.setText("¥${MoneyDisposeUtils.disposeMoney(infoBean?.remain_money)}")

        tvLastEarn.setText("¥${MoneyDisposeUtils.disposeMoney(infoBean?.today_money)}")

        tvTotalEarning.setText("¥${MoneyDisposeUtils.disposeMoney(infoBean?.total_money)}")
    }

    fun getWalletInfoError(error:V2SimpleResponse?){}
}
