/*
 * Binds MyQiangGouOrderDetailsActivity to the base presenter without adding any requests or state
 * of its own.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyQiangGouOrderDetailsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyQiangGouOrderDetailsPresenter : BasePresenterImpl<MyQiangGouOrderDetailsActivity>() {

}
