/*
 * Requests a province/city agent's earning summary with caller-supplied params and passes a single
 * McnProvinceCityAgentInfoBean to MyMcnProvinceCityAgentEarningActivity through mPresenterView.
 * The anonymous callback acts only on success and error; its start and finish hooks are empty, so
 * no refresh layout is touched here.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyMcnProvinceCityAgentEarningActivity
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class MyMcnProvinceCityAgentEarningPresenter : BasePresenterImpl<MyMcnProvinceCityAgentEarningActivity>() {

    fun getProvinceCityAgentInfo(params: Map<String,String>){
        val url = "http://live-api.example/zx/zhibo/getPcPartnerIncome"
        val tag = "getPartnerInfo"
        OkGoUtils.getV2Request(url,tag,params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                val bean = v2GeneralResult?.result as McnProvinceCityAgentInfoBean
                mPresenterView.getProvinceCityAgentInfoSuccess(bean)
            }

            override fun getResultType(): Type {
                // The result is one object, not a list wrapped in OutLayerInfoBean. The type given
                // here must match the cast in onRequestSuccess.
                return object : TypeToken<V2GeneralResult<McnProvinceCityAgentInfoBean>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response is swapped for an empty V2SimpleResponse, so the activity's
                // error handler always receives an object.
                mPresenterView?.getProvinceCityAgentInfoError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }
        })
    }
}
