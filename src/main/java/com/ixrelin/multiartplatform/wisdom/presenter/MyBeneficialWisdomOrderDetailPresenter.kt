/*
 * Ties MyBeneficialWisdomOrderDetailActivity to BasePresenterImpl without adding any requests or
 * state.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyBeneficialWisdomOrderDetailPresenter : BasePresenterImpl<MyBeneficialWisdomOrderDetailActivity>() {
}
