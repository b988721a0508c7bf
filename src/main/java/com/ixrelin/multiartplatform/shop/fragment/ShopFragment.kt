/*
 * Gives BaseMvpFragment a new ShopPresenter and the frag_shop layout; initView and initData leave
 * the view and data untouched.
 */
package com.ixrelin.multiartplatform.shop.fragment

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.shop.adapter.ShopMainGoodsInfoAdapter
import com.ixrelin.multiartplatform.shop.presenter.ShopPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

class ShopFragment : BaseMvpFragment<ShopPresenter>() {

    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    /**
     * Lazy, so the adapter is constructed only when this property is first read.
     */
    private val shopMainGoodsInfoAdapter by lazy {
        ShopMainGoodsInfoAdapter()
    }

    override fun getPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_shop
    }

    override fun initView(view: View?) {

    }

    override fun initData() {

    }
}
