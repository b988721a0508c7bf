/*
 * Presenter with no members of its own, bound to ForgetPwdActivity as its view type.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.mine.activity.ForgetPwdActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyBeneficialWisdomCaseOrderDetailPresenter : BasePresenterImpl<ForgetPwdActivity>() {
}
