/*
 * Declares an empty presenter typed to MyMallLogisticsInfoActivity, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.MyMallLogisticsInfoActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMallLogisticsInfoPresenter : BasePresenterImpl<MyMallLogisticsInfoActivity>() {

}
