/*
 * Attaches SetActivity to the base presenter and defines no requests of its own.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.SetActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class SetPresenter : BasePresenterImpl<SetActivity>()
