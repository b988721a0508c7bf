/*
 * Binds BasePresenterImpl to BeneficialWisdomBuyResultActivity and adds no requests, state or
 * members of its own.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.BeneficialWisdomBuyResultActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class BeneficialWisdomBuyResultPresenter : BasePresenterImpl<BeneficialWisdomBuyResultActivity>() {


}
