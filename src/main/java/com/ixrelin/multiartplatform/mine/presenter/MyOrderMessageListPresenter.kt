/*
 * Presenter for MyOrderMessageListActivity that adds no requests or state beyond
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyOrderMessageListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyOrderMessageListPresenter : BasePresenterImpl<MyOrderMessageListActivity?>() {
}
