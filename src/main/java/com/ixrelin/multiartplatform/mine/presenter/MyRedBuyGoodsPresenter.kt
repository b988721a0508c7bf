/*
 * Gives MyRedBuyGoodsActivity a BasePresenterImpl subclass that declares no members of its own.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyRedBuyGoodsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyRedBuyGoodsPresenter : BasePresenterImpl<MyRedBuyGoodsActivity>() {

}
