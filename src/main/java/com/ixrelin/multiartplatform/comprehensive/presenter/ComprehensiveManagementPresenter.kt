/*
 * Binds ComprehensiveManagementActivity to the base presenter without adding any requests or state
 * of its own.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveManagementActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class ComprehensiveManagementPresenter : BasePresenterImpl<ComprehensiveManagementActivity>() {

}
