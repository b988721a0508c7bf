package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.ForgetPwdActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * @description 打卡课伙伴订单详情
 */
class MyClockInPartnerOrderDetailsPresenter : BasePresenterImpl<ForgetPwdActivity>() {
}
