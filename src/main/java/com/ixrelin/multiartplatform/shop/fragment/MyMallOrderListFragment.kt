/*
 * Lists orders in the rlvList RecyclerView: initData fills MyMallOrderListAdapter with ten sample
 * GoodsInfoBean items and registers a click handler that opens MyMallGoodsOrderDetailActivity. The
 * layout comes from frag_my_mall_order_list through getResId.
 */
package com.ixrelin.multiartplatform.shop.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.shop.activity.MyMallGoodsOrderDetailActivity
import com.ixrelin.multiartplatform.shop.adapter.MyMallOrderListAdapter
import com.ixrelin.multiartplatform.shop.presenter.MyMallOrderListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

class MyMallOrderListFragment : BaseMvpFragment<MyMallOrderListPresenter>() {

    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    /**
     * Lazy, so the adapter is created on first access in initData and reused afterwards.
     */
    private val myMallOrderListAdapter by lazy {
        MyMallOrderListAdapter()
    }

    override fun getPresenter(): MyMallOrderListPresenter {
        return MyMallOrderListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_mall_order_list
    }

    override fun initView(view: View?) {

    }

    override fun initImmersionBar() {

    }

    override fun initData() {
        goodsInfoList = ArrayList<GoodsInfoBean>()
        // Inclusive range gives ten items, each titled with its index prepended to a fixed text.
        for (index: Int in 1..10) {
            goodsInfoList!!.add(GoodsInfoBean("" + index + "2020鼠年大吉，熊猫智慧祝您新年快乐！",
                "www.baidu.com"))
        }
        view!!.findViewById<RecyclerView>(R.id.rlvList).adapter = myMallOrderListAdapter
        myMallOrderListAdapter.setList(goodsInfoList)
        // All three parameters are ignored, so a tap on any row opens the same detail screen.
        myMallOrderListAdapter.setOnItemClickListener{
            _, _, _ ->
            //跳转到订单详情
            startActivity(null, MyMallGoodsOrderDetailActivity::class.java)
        }
    }
}
