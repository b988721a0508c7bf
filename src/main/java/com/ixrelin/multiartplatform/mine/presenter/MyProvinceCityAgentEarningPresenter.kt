/*
 * Declares no members; any behaviour comes from BasePresenterImpl, with
 * MyProvinceCityAgentEarningActivity as its view type.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyProvinceCityAgentEarningActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyProvinceCityAgentEarningPresenter : BasePresenterImpl<MyProvinceCityAgentEarningActivity>() {

}
