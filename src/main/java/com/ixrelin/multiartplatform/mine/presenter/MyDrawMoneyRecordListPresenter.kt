/*
 * Presenter bound to the withdrawal record list activity, adding no members.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyDrawMoneyRecordListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyDrawMoneyRecordListPresenter : BasePresenterImpl<MyDrawMoneyRecordListActivity>() {
}
