/*
 * Shows logistics information as a list. initData builds ten sample GoodsInfoBean entries, sets
 * the lazily created MyMallLogisticsInfoListAdapter on the rlvList RecyclerView and hands it the
 * list. initView only sets the title, and onClick matches no ids.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.shop.adapter.MyMallLogisticsInfoListAdapter
import com.ixrelin.multiartplatform.shop.presenter.MyMallLogisticsInfoPresenter

//物流信息
class MyMallLogisticsInfoActivity : BaseMvpActivity<MyMallLogisticsInfoPresenter>() {
    //商品信息列表
    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    //获取mall列表适配器
    private val myMallLogisticsInfoListAdapter:MyMallLogisticsInfoListAdapter by lazy { MyMallLogisticsInfoListAdapter() }

    override fun getPresenter(): MyMallLogisticsInfoPresenter {
        return MyMallLogisticsInfoPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strLogisticsInfo)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall_logistics_info
    }

    override fun initData() {
        // Assigned right before the loop, so the !! below cannot meet null.
        goodsInfoList = ArrayList<GoodsInfoBean>()
        (1..10).forEach {
            // Titles are prefixed by the index 1 to 10, so the first reads "1" plus the greeting.
            goodsInfoList!!.add(GoodsInfoBean("${it}2020鼠年大吉，熊猫智慧祝您新年快乐！", "www.baidu.com"))
        }
        // Touching the lazy adapter here creates it. It is attached to the RecyclerView before
        // setList supplies its rows.
        findViewById<RecyclerView>(R.id.rlvList).adapter = myMallLogisticsInfoListAdapter
        myMallLogisticsInfoListAdapter?.setList(goodsInfoList)
    }
}
