/*
 * Attaches the activity to the base presenter; this class declares no requests or methods of its
 * own.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.activity.MyDataCollectorPromoteDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyDataCollectorPromoteDetailPresenter : BasePresenterImpl<MyDataCollectorPromoteDetailActivity>()
