/*
 * Creates a course order with a POST request through OkGoUtils and returns the server's answer to
 * LiveClassBuyActivity. The payload shape expected in that answer depends on the order type passed
 * in with the call.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LiveClassBuyActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveClassBuyPresenter : BasePresenterImpl<LiveClassBuyActivity>() {
    
    /**
     * The type argument selects how the response payload is read, not what is sent. It is never
     * added to params.
     */
    fun submitOrder(params: Map<String, String>, type: String) {
        OkGoUtils.postV2Request("http://api.example/zx/zbpay/createCourseOrder", "courseList", params, object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            
            }
            
            override fun onRequestFinish() {
            }
            
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitOrderError(simpleResponse)
            }
            
            override fun getResultType(): Type {
                // The callback captures type from submitOrder, so each request keeps its own
                // choice. With "1" the result is read as a PayBackInfoBean object. Any other
                // value, such as "2", expects a plain String result.
                return when (type) {
                    "1" -> {
                        object : TypeToken<V2GeneralResult<PayBackInfoBean>>() {}.type
                    }
                    else -> {
                        object : TypeToken<V2GeneralResult<String>>() {}.type
                    }
                }
            }
            
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The wrapper is passed on as it is. The activity must interpret its result using
                // the same type rule as above.
                mPresenterView.submitOrderSuccess(v2GeneralResult)
            }
        })
    }
}
