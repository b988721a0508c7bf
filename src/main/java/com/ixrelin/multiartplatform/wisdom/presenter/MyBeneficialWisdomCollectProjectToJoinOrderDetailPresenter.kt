/*
 * Empty presenter bound to MyBeneficialWisdomProjectToJoinOrderDetailActivity that declares no
 * requests or state of its own.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomProjectToJoinOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter :
    BasePresenterImpl<MyBeneficialWisdomProjectToJoinOrderDetailActivity>() {
}
