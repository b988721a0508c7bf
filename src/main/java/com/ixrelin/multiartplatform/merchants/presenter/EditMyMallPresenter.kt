/*
 * Binds EditMyMallActivity as this presenter's view and adds no behavior of its own.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.ixrelin.multiartplatform.merchants.activity.EditMyMallActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class EditMyMallPresenter:BasePresenterImpl<EditMyMallActivity>() {



}
