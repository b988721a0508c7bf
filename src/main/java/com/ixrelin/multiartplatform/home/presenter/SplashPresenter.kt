/*
 * Ties to SplashActivity but adds nothing beyond its base presenter.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.SplashActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class SplashPresenter : BasePresenterImpl<SplashActivity>() {
}
