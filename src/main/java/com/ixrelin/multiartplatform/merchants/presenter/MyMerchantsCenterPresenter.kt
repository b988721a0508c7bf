package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsCenterActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 商家中心 activity 数据交互控制器
 */
class MyMerchantsCenterPresenter : BasePresenterImpl<MyMerchantsCenterActivity>() {
}
