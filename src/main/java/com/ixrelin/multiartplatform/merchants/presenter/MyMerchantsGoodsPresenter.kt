/*
 * Presenter bound to the goods screen; it declares nothing beyond the base presenter.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsGoodsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMerchantsGoodsPresenter():BasePresenterImpl<MyMerchantsGoodsActivity>() {
}
