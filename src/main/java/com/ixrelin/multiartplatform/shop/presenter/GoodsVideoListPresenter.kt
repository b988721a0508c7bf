/*
 * Declares an empty presenter typed to GoodsVideoListFragment, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.fragment.GoodsVideoListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class GoodsVideoListPresenter : BasePresenterImpl<GoodsVideoListFragment>() {
}
