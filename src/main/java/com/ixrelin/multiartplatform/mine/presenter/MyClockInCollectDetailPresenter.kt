package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyClockInCollectDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 我的打卡详情
 */
class MyClockInCollectDetailPresenter : BasePresenterImpl<MyClockInCollectDetailActivity>() {

}
