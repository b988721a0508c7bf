/*
 * Shows the merchant's goods list. initData makes ten placeholder GoodsInfoBean rows locally, with
 * no presenter request, and hands them to MyMerchantsGoodsAdapter on the rlvList RecyclerView.
 * initView turns the toolbar's right-hand text into an add button, and onClick answers it by
 * opening MyMerchantsAddGoodsActivity.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsGoodsAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsGoodsPresenter

class MyMerchantsGoodsActivity : BaseMvpActivity<MyMerchantsGoodsPresenter>(){

    private val myMerchantsGoodsAdapter by lazy { MyMerchantsGoodsAdapter() }
    private var goodsInfoList:MutableList<GoodsInfoBean>?=null

    override fun getPresenter(): MyMerchantsGoodsPresenter {
        return MyMerchantsGoodsPresenter()
    }

    override fun initData() {

        goodsInfoList= arrayListOf<GoodsInfoBean>()
        // The loop runs over the inclusive range 1..10, giving exactly ten rows. Each title starts
        // with its index, so index 10 gives "102020" at the front.
        for (index in 1..10){
            goodsInfoList!!.add(
                GoodsInfoBean(
                    "${index}2020鼠年大吉，熊猫智慧祝您新年快乐！",
                    "www.baidu.com")
            )
        }
        // The adapter is attached first so the list set on the next line shows in this
        // RecyclerView.
        findViewById<RecyclerView>(R.id.rlvList).adapter=myMerchantsGoodsAdapter
        myMerchantsGoodsAdapter.setList(goodsInfoList)


    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyGoods)
        findViewById<TextView>(R.id.tvRight).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strAdd)

        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                //添加商品
                startActivity(this,null,MyMerchantsAddGoodsActivity::class.java)
            }
        }
    }

    override fun getResId()=R.layout.activity_my_merchants_goods
}
