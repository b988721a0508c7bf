/*
 * Requests share URL data for the ZhaoShengQCode screen with one GET call through
 * OkGoUtils.getV2Request and relays the outcome to the attached ZhaoShengQCodeActivity. On success
 * the whole V2GeneralResult is passed on, with its payload declared by
 * ZhaoShengQCodeInfoResultType. Errors are forwarded as received.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.ZhaoShengQCodeActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ZhaoShengQCodePresenter : BasePresenterImpl<ZhaoShengQCodeActivity>() {

    fun getZhaoShengQCodeInfo(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getStuPartnerShareUrl", "getZhaoShengQCodeInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getZhaoShengQCodeInfoSuccess(v2GeneralResult)
            }

            // Declares the payload as ZhaoShengQCodeInfoBean, and the view reads it from the
            // wrapper it receives on success.
            override fun getResultType(): Type = ZhaoShengQCodeInfoResultType().type

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The error response is passed through without the empty-response substitution
                // that TeamDetailsPresenter makes, so the view can receive null here.
                mPresenterView?.getZhaoShengQCodeInfoError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

        })
    }

}
