/*
 * Shows the user's mall screen with a list of goods and a link to all orders. initData builds ten
 * sample GoodsInfoBean entries, attaches the lazily created adapter to the RecyclerView and gives
 * it that list. Tapping the all-orders text opens MyMallOrderDetailActivity with no extras.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyMallCollectGoodsListAdapter
import com.ixrelin.multiartplatform.shop.presenter.MyMallPresenter

class MyMallActivity : BaseMvpActivity<MyMallPresenter>() {
    //商品信息列表
    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    //获取mall列表适配器
    private val myMallCollectGoodsListAdapter:MyMallCollectGoodsListAdapter by lazy { MyMallCollectGoodsListAdapter() }

    override fun getPresenter(): MyMallPresenter {
        return MyMallPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyMall)
        // Only tvAllOrder is given this activity as its click listener here, so onClick receives
        // its id.
        findViewById<TextView>(R.id.tvAllOrder).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {}

            //全部订单
            R.id.tvAllOrder -> startActivity(this, null, MyMallOrderDetailActivity::class.java)
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall
    }

    override fun initData() {
        goodsInfoList = ArrayList<GoodsInfoBean>()
        (1..10).forEach {
            // Each title starts with the loop index: entry 1 reads "1" followed by the greeting
            // and entry 10 reads "10" followed by it. All ten share the same second argument.
            goodsInfoList!!.add(GoodsInfoBean("${it}2020鼠年大吉，熊猫智慧祝您新年快乐！", "www.baidu.com"))
        }
        // The first access here creates the adapter through lazy, and it is set on the
        // RecyclerView before its data arrives.
        findViewById<RecyclerView>(R.id.rlvList).adapter = myMallCollectGoodsListAdapter
        // The property is non-null, so the safe call always runs and passes the ten entries.
        myMallCollectGoodsListAdapter?.setList(goodsInfoList)
    }

}
