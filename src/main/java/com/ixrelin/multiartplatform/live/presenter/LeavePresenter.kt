/*
 * Submits a leave request as a JSON POST through OkGoUtils. It reports the outcome to
 * LeaveActivity through goLeaveSuccess or goLeaveError.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LeaveActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LeavePresenter : BasePresenterImpl<LeaveActivity>() {
    
    /**
     * The params map is sent as the JSON body. The outcome arrives later through the callback, so
     * nothing is returned here.
     */
    fun goLeave(params: Map<String, String>) {
        OkGoUtils.postJsonV2Request("http://api.example/zx/zhibo/askForLeave", "goLeave", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.goLeaveError(simpleResponse)
            }
            
            override fun getResultType(): Type {
                // The result type argument is left as a star projection. The response is therefore
                // read as a wrapper with no typed payload, and the activity gets only what
                // V2GeneralResult itself carries.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The wrapper goes to the activity unchanged, and no field is unpacked here.
                mPresenterView.goLeaveSuccess(v2GeneralResult)
            }
        })
    }
}
