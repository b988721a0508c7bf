/*
 * Response type for the withdrawal record request; its payload is a single non-generic bean.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.mirinor.baselibrary.entity.V2GeneralResult

class MyDrawMoneyOfflineApplyRecordListResultType : TypeToken<V2GeneralResult<OutLayerFundDetailBean?>?>()
