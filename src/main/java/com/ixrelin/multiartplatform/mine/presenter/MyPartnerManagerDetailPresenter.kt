/*
 * Declares no members; any behaviour comes from BasePresenterImpl, with
 * MyPartnerManagerDetailActivity as its view type.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyPartnerManagerDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyPartnerManagerDetailPresenter : BasePresenterImpl<MyPartnerManagerDetailActivity>() {

}
