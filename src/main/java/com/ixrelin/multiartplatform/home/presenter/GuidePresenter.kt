package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.GuideActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 描述: 落地页--P
 */
class GuidePresenter : BasePresenterImpl<GuideActivity>() {

}
