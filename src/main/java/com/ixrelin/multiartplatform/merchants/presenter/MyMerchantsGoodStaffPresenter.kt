/*
 * Presenter bound to the good-staff screen; it declares nothing beyond the base presenter.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsGoodStaffActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMerchantsGoodStaffPresenter():BasePresenterImpl<MyMerchantsGoodStaffActivity>() {
}
