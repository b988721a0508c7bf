/*
 * Binds a presenter to RedPacketMapActivity, declaring no members beyond what BasePresenterImpl
 * supplies.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.RedPacketMapActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class RedPacketMapPresenter : BasePresenterImpl<RedPacketMapActivity>() {
}
