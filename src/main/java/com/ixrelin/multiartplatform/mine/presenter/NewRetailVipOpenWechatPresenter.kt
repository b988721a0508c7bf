/*
 * Binds a presenter with no requests of its own to NewRetailVipOpenWechatActivity.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.NewRetailVipOpenWechatActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class NewRetailVipOpenWechatPresenter : BasePresenterImpl<NewRetailVipOpenWechatActivity>() {
}
