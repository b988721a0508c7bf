/*
 * Response type for the team list request, keeping MallInfoBean as the nested list element type at
 * runtime.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

class MyConsultantTeamListDataListResultType :
    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MallInfoBean>>>>()
