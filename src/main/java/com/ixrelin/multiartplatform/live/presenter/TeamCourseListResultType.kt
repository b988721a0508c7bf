/*
 * Captures V2GeneralResult<OutLayerClassSingleBean> as a Gson TypeToken so the generic argument
 * survives erasure.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.mirinor.baselibrary.entity.V2GeneralResult

internal class TeamCourseListResultType : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>()
