/*
 * Fetches personal information for UserInfoActivity in a single request and passes either the
 * parsed result or the error response straight to the activity's success and error methods.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.UserInfoActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserInfoPresenter : BasePresenterImpl<UserInfoActivity>() {
    /**
     * Unlike the user-center presenter, the result type here is fixed to UserInfoBean whatever the
     * stored user version is, so the payload is always read as a bare profile.
     */
    fun getPersonalInfo(params: Map<String, String?>){
        OkGoUtils.postV2Request(
            "https://api.multiart.example/api/User/personalInfo",
            "getPersonalInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The whole envelope goes to the view, not the unwrapped UserInfoBean, so the
                    // view must read result itself.
                    mPresenterView.getPersonalInfoSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getPersonalInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }
            })
    }
}
