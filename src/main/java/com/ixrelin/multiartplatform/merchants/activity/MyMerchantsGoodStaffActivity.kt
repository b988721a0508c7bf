/*
 * Shows a merchant's staff list. initData makes ten placeholder GoodsInfoBean rows locally, with
 * no presenter request, and hands them to MyMerchantsGoodsStaffAdapter on the rlvList
 * RecyclerView. initView turns the toolbar's right-hand text into an add button, and onClick
 * answers it by opening MyMerchantsAddStaffActivity.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsGoodsStaffAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsGoodStaffPresenter

class MyMerchantsGoodStaffActivity : BaseMvpActivity<MyMerchantsGoodStaffPresenter>(){

    private val merchantsGoodsStaffAdapter by lazy {
        MyMerchantsGoodsStaffAdapter()
    }
    private var goodsInfoList:MutableList<GoodsInfoBean>?=null


    override fun getPresenter(): MyMerchantsGoodStaffPresenter {
        return MyMerchantsGoodStaffPresenter()
    }

    override fun initData() {

        goodsInfoList= arrayListOf<GoodsInfoBean>()
        // Each title is the index put directly in front of the same fixed text, so index 3 gives a
        // title starting with "32020" and the ten rows differ only in that prefix.
        for (index in 1..10){
            goodsInfoList!!.add(
                GoodsInfoBean(
                    "${index}2020鼠年大吉，熊猫智慧祝您新年快乐！",
                    "www.baidu.com")
            )
        }
        // The adapter is attached before setList, so the rows load into an adapter the
        // RecyclerView already uses.
        findViewById<RecyclerView>(R.id.rlvList).adapter=merchantsGoodsStaffAdapter
        merchantsGoodsStaffAdapter.setList(goodsInfoList)

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strGoodStaff)
        findViewById<TextView>(R.id.tvRight).visibility= View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strAdd)

        // Passing this sends the click to onClick, which matches it by the tvRight id.
        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                //添加员工
                    startActivity(this,null,MyMerchantsAddStaffActivity::class.java)
            }
        }}

    override fun getResId()=R.layout.activity_my_merchants_good_staff

}
