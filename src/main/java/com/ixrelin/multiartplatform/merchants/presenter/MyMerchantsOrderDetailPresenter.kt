/*
 * Submits an order refund from the merchant order detail screen and reports the outcome to the
 * attached MyMerchantsOrderDetailActivity. The response is not mapped to a specific bean. Success
 * forwards the whole V2GeneralResult and failure forwards the V2SimpleResponse, while the start
 * and finish hooks are empty.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的商家-订单详情活动相关操作
 */
class MyMerchantsOrderDetailPresenter : BasePresenterImpl<MyMerchantsOrderDetailActivity>() {

    //订单退款
    fun submitOrderRefund(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/api/Order/orderRefund", "submitOrderRefund", params, object :
            V2CustomizeStringCallback() {

            override fun getResultType(): Type {
                // With a star projection Gson has no concrete payload type to build, so the view
                // receives the wrapper rather than a typed bean.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitOrderRefundSuccess(v2GeneralResult)
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.submitOrderRefundError(error)
            }

            override fun onRequestFinish() {
            }
        })
    }
}
