/*
 * Shows a pre-sale item for the id passed in the launching bundle. On start it asks the presenter
 * for that item's single recharge price and for untreated orders, 10 per page. The Success and
 * Error methods below handle those two results. The price is kept in strPrice and shown formatted.
 * Loaded pages build up in mDataList, which is pushed to the adapter. The buy and purchase-record
 * buttons forward the id, and the price for buying, to the next screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamUntreatedOrderListAdapter
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.PreSaleGoodsDetailPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_pre_sale_goods_detail.*

import java.util.HashMap

//预售商品详情
class PreSaleGoodsDetailActivity : BaseMvpActivity<PreSaleGoodsDetailPresenter>() {

    private val myConsultantTeamUntreatedOrderListAdapter by lazy { MyConsultantTeamUntreatedOrderListAdapter() }
    /**
     * Stays null until a first page with items arrives. Page 1 replaces it and later pages append
     * to it.
     */
    private var mDataList: MutableList<PreSaleGoodsOrderInfoBean>? = null
    private var strId:String?="" //我的顾问团id
    /**
     * getDataListSuccess reads this to decide between replacing the list and appending to it.
     */
    private var mCurrentPage = 1//当前页码
    var bundle:Bundle? = null
    /**
     * Starts as an empty string and is overwritten by the price response. It is forwarded raw, not
     * formatted, to the order confirmation screen.
     */
    var strPrice:String?="" //充值价格

    override fun getPresenter(): PreSaleGoodsDetailPresenter {
        return PreSaleGoodsDetailPresenter()
    }

    override fun initData() {
        // If the bundle has no "id", strId is null, and toString() in the request maps sends the
        // text "null".
        strId = mBundle.getString("id")
        // The recharge price and the untreated orders are requested on start.
        getAdvisorRechargePrice()
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"

        mPresenter.getDataList(map)
    }

    //根据顾问团主表ID获取单次充值价格
    private fun getAdvisorRechargePrice() {
        val map = HashMap<String, String>()
        map["id"] = strId.toString()

        mPresenter.getAdvisorRechargePrice(map)
    }

    override fun initView() {
        tvTitle.text = "预售商品"

        rlytRight.visibility = View.VISIBLE
        tvRight.text = "购买记录"
        rlytRight.setOnClickListener(this)
        rlBuyGoods.setOnClickListener(this)
        toolbar_back.setOnClickListener { onBackPressed() }
        rlvUntreatedOder.adapter = myConsultantTeamUntreatedOrderListAdapter
    }

    override fun getResId(): Int {
        return R.layout.activity_pre_sale_goods_detail
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytRight -> {
                bundle = Bundle()
                bundle?.putString("id",strId+"")
                startActivity(this, bundle, MyPreSaleGoodsBuyRecordListActivity::class.java)
            }
            R.id.rlBuyGoods -> {
                bundle = Bundle()
                bundle?.putString("id",strId+"")
                bundle?.putString("price",strPrice+"")
                startActivity(this, bundle, PreSaleGoodsSureOrderActivity::class.java)
            }
        }
    }

    //根据顾问团主表ID获取单次充值价格
    fun getAdvisorRechargePriceSuccess(outLayerInfoBean: OutLayerInfoBean<String>) {
        strPrice = outLayerInfoBean.data

        // If formatting throws, the raw price string is shown instead.
        try {
            tvGoodsMoney.text = MoneyDisposeUtils.disposeMoney(strPrice)+""
        }catch (e:Exception){
            tvGoodsMoney.text = strPrice
        }

    }

    fun getAdvisorRechargePriceError(simpleResponse: V2SimpleResponse) {

    }

    //获取我的顾问团待处理订单列表
    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>) {
        val datas = outLayerInfoBean.data
        rlvUntreatedOder.visibility = View.VISIBLE

        // A null or empty page leaves mDataList untouched. On page 1 the empty view is requested;
        // otherwise the user is told loading is complete.
        if (datas != null && datas.isNotEmpty()) {
            if (mCurrentPage == 1) {
                // For example, page 1 with 3 items gives a list of 3, and a later page of 10
                // appends to make 13.
                mDataList = datas
            } else {
                mDataList?.addAll(datas)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }

        if (myConsultantTeamUntreatedOrderListAdapter != null) {
            // The adapter gets the whole accumulated list, which may still be null.
            myConsultantTeamUntreatedOrderListAdapter.setList(mDataList)
        }
        if (myConsultantTeamUntreatedOrderListAdapter != null) {
            myConsultantTeamUntreatedOrderListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A failure requests the empty view whatever page was being loaded.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
    }
}
