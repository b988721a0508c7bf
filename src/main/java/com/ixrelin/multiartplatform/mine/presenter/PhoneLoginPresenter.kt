/*
 * Ties the phone login screen to the base presenter, adding no requests.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.PhoneLoginActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class PhoneLoginPresenter : BasePresenterImpl<PhoneLoginActivity>()
