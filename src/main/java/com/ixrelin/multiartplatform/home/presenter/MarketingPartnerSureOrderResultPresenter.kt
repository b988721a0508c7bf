package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.MarketingPartnerSureOrderResultActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * function:成为合伙人商品确认订单
 */
class MarketingPartnerSureOrderResultPresenter : BasePresenterImpl<MarketingPartnerSureOrderResultActivity>() {

}
