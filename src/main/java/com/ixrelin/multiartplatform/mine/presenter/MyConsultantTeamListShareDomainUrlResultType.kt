/*
 * Response type for the share link request, wrapping a single ShareDomainInfoBean rather than a
 * list.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.mirinor.baselibrary.entity.V2GeneralResult

class MyConsultantTeamListShareDomainUrlResultType :
    TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>()
