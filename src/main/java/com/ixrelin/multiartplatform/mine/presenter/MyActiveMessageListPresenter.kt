/*
 * Ties an empty presenter to MyActiveMessageListActivity, with all its behaviour coming from
 * BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyActiveMessageListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyActiveMessageListPresenter : BasePresenterImpl<MyActiveMessageListActivity>() {
}
