/*
 * Declares an empty presenter bound to OptionPhoneNumActivity, adding nothing to
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.OptionPhoneNumActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class OptionPhoneNumPresenter : BasePresenterImpl<OptionPhoneNumActivity>()
