/*
 * Presenter bound to MySupermarketVipSetPwdActivity that adds nothing to BasePresenterImpl and
 * makes no requests.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MySupermarketVipSetPwdActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MySupermarketVipSetPwdPresenter:BasePresenterImpl<MySupermarketVipSetPwdActivity>(){
}
