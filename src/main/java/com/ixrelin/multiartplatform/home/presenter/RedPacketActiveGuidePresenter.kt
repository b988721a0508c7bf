package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.RedPacketActiveGuideActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 *    desc   : 引流平台-活动说明界面
 */
class RedPacketActiveGuidePresenter : BasePresenterImpl<RedPacketActiveGuideActivity>() {
}
