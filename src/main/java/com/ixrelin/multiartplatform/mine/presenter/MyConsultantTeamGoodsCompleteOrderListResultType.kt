/*
 * Captures the nested response type for the completed-order request; the Kotlin nullable markers
 * do not appear in the Java type it yields.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

class MyConsultantTeamGoodsCompleteOrderListResultType :
    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>?>?>>()
