package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

/**
 * 签到记录列表的解析类型
 */
class SignRecordListResultType : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SignInfoBean>>>>()
