/*
 * Presenter for the withdrawal records list screen, with no requests or behaviour of its own yet.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyRecordsListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMerchantsDrawMoneyRecordsListPresenter :BasePresenterImpl<MyMerchantsDrawMoneyRecordsListActivity>()  {
}
