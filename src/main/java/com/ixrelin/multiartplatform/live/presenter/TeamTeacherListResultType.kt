/*
 * Captures V2GeneralResult<OutLayerTeacherInfoBean> as a Gson TypeToken so the generic argument
 * survives erasure.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

internal class TeamTeacherListResultType : TypeToken<V2GeneralResult<OutLayerTeacherInfoBean>>()
