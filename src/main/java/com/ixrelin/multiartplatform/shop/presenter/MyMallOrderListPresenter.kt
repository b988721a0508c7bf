/*
 * Declares an empty presenter typed to MyMallOrderListFragment, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.fragment.MyMallOrderListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMallOrderListPresenter : BasePresenterImpl<MyMallOrderListFragment>() {
}
