package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsAddGoodsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 商家中心添加商品 activity 数据交互控制器
 */
class MyMerchantsAddGoodsPresenter : BasePresenterImpl<MyMerchantsAddGoodsActivity>() {
}
