package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.InvitePartnerActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 描述: 邀人加入--P
 */
class InvitePartnerPresenter : BasePresenterImpl<InvitePartnerActivity>() {
}
