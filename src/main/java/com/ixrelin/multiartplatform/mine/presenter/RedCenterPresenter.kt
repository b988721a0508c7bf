/*
 * Attaches RedCenterActivity to the base presenter without adding any requests or state.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.RedCenterActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class RedCenterPresenter : BasePresenterImpl<RedCenterActivity>()
