package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.activity.WebActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 网页--P (the page only shows a web address; no requests of its own)
 */
class WebPresenter : BasePresenterImpl<WebActivity>() {
}
