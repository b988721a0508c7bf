/*
 * Ties a presenter with no members of its own to InputPhoneActivity, inheriting everything from
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.InputPhoneActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class InputPhonePresenter : BasePresenterImpl<InputPhoneActivity>() {
}
