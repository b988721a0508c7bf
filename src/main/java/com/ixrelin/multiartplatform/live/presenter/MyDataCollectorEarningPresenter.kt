/*
 * Fetches a single earnings summary for the activity with a GET request and passes the parsed
 * object back to it. getDataCollectorEarningInfo hands the params and an anonymous callback to
 * OkGoUtils.getV2Request. getResultType tells the parser to build one DataCollectorEarningInfoBean
 * inside the general result wrapper, with no list or paging layer. onRequestSuccess casts and
 * forwards that object, and onRequestError forwards a non-null failure.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyDataCollectorEarningActivity
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyDataCollectorEarningPresenter : BasePresenterImpl<MyDataCollectorEarningActivity>() {
    /**
     * params is sent as given; the outcome reaches the activity only through the two view
     * callbacks.
     */
    fun getDataCollectorEarningInfo(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getStuPartnerIncome", "getMcnPartnerInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            // Unlike the list presenters, this one has no refresh layout to stop, so nothing
            // happens when the request finishes.
            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                // The TypeToken subclass keeps the wrapper's generic argument, so result comes
                // back typed as the earnings bean.
                return object : TypeToken<V2GeneralResult<DataCollectorEarningInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val dataCollectorEarningInfoBean = v2GeneralResult?.result as DataCollectorEarningInfoBean
                mPresenterView.getDataCollectorEarningInfoSuccess(dataCollectorEarningInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null failure is replaced with an empty V2SimpleResponse, so the activity
                // always gets an object.
                mPresenterView?.getDataCollectorEarningInfoError(simpleResponse ?: V2SimpleResponse())
            }

        })
    }
}
