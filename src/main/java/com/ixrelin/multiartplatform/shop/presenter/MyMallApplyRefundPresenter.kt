/*
 * Declares an empty presenter typed to MyMallApplyRefundActivity, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.MyMallApplyRefundActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMallApplyRefundPresenter : BasePresenterImpl<MyMallApplyRefundActivity>() {
}
