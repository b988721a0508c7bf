/*
 * Posts the caller's parameter map as an intent-to-apply request to the Business intendApply
 * endpoint for ProjectToJoinIndustryOutlookFragment. The anonymous callback passes the whole
 * result envelope to submitIntendApplySuccess or a failure response to submitIntendApplyError. It
 * does nothing at request start or finish, so any loading state belongs to the fragment.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.fragment.ProjectToJoinIndustryOutlookFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ProjectToJoinIndustryOutlookPresenter : BasePresenterImpl<ProjectToJoinIndustryOutlookFragment>(){

    fun submitIntendApply(params : Map<String, String>){
        OkGoUtils.postV2Request("http://api.example/api/Business/intendApply", "API_BUSINESS_INTEND_APPLY", params, object :  V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                (mPresenterView as ProjectToJoinIndustryOutlookFragment).submitIntendApplySuccess(v2GeneralResult!!)
            }
            override fun getResultType(): Type {
                // The wildcard TypeToken asks only for the envelope, since the success path never
                // reads the result field.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The elvis operator gives the fragment an empty V2SimpleResponse in place of
                // null. If no view is attached, nothing is called.
                mPresenterView?.submitIntendApplyError(simpleResponse ?: V2SimpleResponse())
            }
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {
            }
            override fun onRequestFinish() {
            }
        })
    }
}
