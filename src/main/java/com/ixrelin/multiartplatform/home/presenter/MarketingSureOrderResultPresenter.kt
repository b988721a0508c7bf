/*
 * Gives MarketingSureOrderResultActivity a presenter to attach to, and adds no requests or
 * behaviour of its own.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.MarketingSureOrderResultActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MarketingSureOrderResultPresenter : BasePresenterImpl<MarketingSureOrderResultActivity>()
