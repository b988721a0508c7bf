/*
 * Declares an empty presenter typed to GoodsDetailActivity, adding nothing to BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.GoodsDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class GoodsPresenter : BasePresenterImpl<GoodsDetailActivity>() {
}
