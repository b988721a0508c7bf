/*
 * Binds CityAgentConsultingActivity to the base presenter and adds no requests of its own.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.CityAgentConsultingActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class CityAgentConsultingPresenter : BasePresenterImpl<CityAgentConsultingActivity>()
