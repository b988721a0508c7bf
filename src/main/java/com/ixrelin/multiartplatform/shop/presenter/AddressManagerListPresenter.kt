/*
 * Declares an empty presenter typed to AddressManagerListActivity, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.shop.presenter

import com.ixrelin.multiartplatform.shop.activity.AddressManagerListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class AddressManagerListPresenter : BasePresenterImpl<AddressManagerListActivity>() {
}
