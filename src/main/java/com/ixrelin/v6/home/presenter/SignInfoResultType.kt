package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

/**
 * 签到信息的解析类型
 */
class SignInfoResultType : TypeToken<V2GeneralResult<OutSignLayerInfoBean>>()
