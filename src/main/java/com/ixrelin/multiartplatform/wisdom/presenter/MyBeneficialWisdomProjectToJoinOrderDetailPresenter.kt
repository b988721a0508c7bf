/*
 * Ties the base presenter to the project order detail activity and adds no requests or members of
 * its own.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomProjectToJoinOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyBeneficialWisdomProjectToJoinOrderDetailPresenter: BasePresenterImpl<MyBeneficialWisdomProjectToJoinOrderDetailActivity>()
