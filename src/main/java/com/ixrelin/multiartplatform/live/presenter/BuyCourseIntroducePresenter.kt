/*
 * Binds BuyCourseIntroduceActivity to the base presenter and adds no requests of its own.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.activity.BuyCourseIntroduceActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class BuyCourseIntroducePresenter : BasePresenterImpl<BuyCourseIntroduceActivity>() {
}
