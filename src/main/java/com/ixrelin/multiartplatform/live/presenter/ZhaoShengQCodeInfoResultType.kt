/*
 * Captures V2GeneralResult<ZhaoShengQCodeInfoBean> as a Gson TypeToken so the generic argument
 * survives erasure.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.live.entity.ZhaoShengQCodeInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

internal class ZhaoShengQCodeInfoResultType : TypeToken<V2GeneralResult<ZhaoShengQCodeInfoBean>>()
