/*
 * Declares an empty presenter typed to MyMallActivity, adding nothing to BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.MyMallActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMallPresenter : BasePresenterImpl<MyMallActivity>() {
}
