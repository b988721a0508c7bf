/*
 * Empty presenter typed to ShopFragment, adding nothing to BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.fragment.ShopFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class ShopPresenter : BasePresenterImpl<ShopFragment>() {
}
