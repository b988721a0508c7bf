/*
 * Captures V2GeneralResult<TeamInfoBean> as a Gson TypeToken so the generic argument survives
 * erasure.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

internal class TeamDetailsResultType : TypeToken<V2GeneralResult<TeamInfoBean>>()
