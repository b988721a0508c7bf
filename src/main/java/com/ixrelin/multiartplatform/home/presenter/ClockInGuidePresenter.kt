/*
 * Empty presenter that ties ClockInGuideActivity to the base presenter; it makes no requests.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.ClockInGuideActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class ClockInGuidePresenter : BasePresenterImpl<ClockInGuideActivity>() {
}
