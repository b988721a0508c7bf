/*
 * Declares an empty presenter typed to MyMallGoodsOrderDetailActivity, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.MyMallGoodsOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMallGoodsOrderDetailPresenter : BasePresenterImpl<MyMallGoodsOrderDetailActivity>() {
}
