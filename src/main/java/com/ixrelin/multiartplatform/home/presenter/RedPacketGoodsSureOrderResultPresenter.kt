/*
 * Binds a presenter to RedPacketGoodsSureOrderResultActivity and adds no members beyond
 * BasePresenterImpl's own.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.RedPacketGoodsSureOrderResultActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class RedPacketGoodsSureOrderResultPresenter : BasePresenterImpl<RedPacketGoodsSureOrderResultActivity>() {
}
