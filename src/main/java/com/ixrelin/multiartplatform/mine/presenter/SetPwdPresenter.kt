/*
 * Submits the pay password setting and reports the outcome to SetPwdActivity. setPayPwd posts the
 * caller's params unchanged to setPassword. The callback passes the V2GeneralResult or
 * V2SimpleResponse to the activity without reading any payload.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.SetPwdActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class SetPwdPresenter : BasePresenterImpl<SetPwdActivity>() {

    fun setPayPwd(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.example/api/User/setPassword", "setPayPwd", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                // A star projection names no concrete payload class, so the activity gets only the
                // wrapper and whatever generic value the parser puts in result.
                override fun getResultType(): Type =
                    object : TypeToken<V2GeneralResult<*>>() {}.type

                override fun onRequestFinish() {

                }

                // The non-null cast needs an attached view, while the error hook below uses a safe
                // call and forwards a possibly null response as is.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as SetPwdActivity).setPayPwdSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.setPayPwdError(simpleResponse)

                }
            })
    }
}
