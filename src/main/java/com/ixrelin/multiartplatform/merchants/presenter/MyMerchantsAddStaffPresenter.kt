package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsAddStaffActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 商家中心添加员工 activity 数据交互控制器
 */
class MyMerchantsAddStaffPresenter : BasePresenterImpl<MyMerchantsAddStaffActivity>() {
}
