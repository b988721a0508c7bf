/*
 * Captures the nested response type for the unprocessed-order request, with the same shape as the
 * completed-order type; nullable markers vanish in the Java type.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

class MyConsultantTeamGoodsUntreatedOrderListResultType :
    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>?>?>>()
