/*
 * Presenter bound to the goods order list activity, adding nothing beyond what BasePresenterImpl
 * provides.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamGoodsOrderListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyConsultantTeamGoodsOrderListPresenter : BasePresenterImpl<MyConsultantTeamGoodsOrderListActivity>() {
}
