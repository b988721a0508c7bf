/*
 * Sends the refund request for a new-retail order from the order detail screen and reports the
 * outcome to MyMerchantsNewRetailOrderDetailActivity. The call is a GET through
 * OkGoUtils.getV2Request. Its result type is V2GeneralResult with a star-projected parameter, so
 * no particular result shape is assumed, and the whole response goes to submitOrderRefundSuccess.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOrderDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsNewRetailOrderDetailPresenter : BasePresenterImpl<MyMerchantsNewRetailOrderDetailActivity>() {

    fun submitOrderRefund(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://api.example/api/User/newShopOrderRefund",
            "submitOrderRefund",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestFinish() {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MyMerchantsNewRetailOrderDetailActivity).submitOrderRefundSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // An error is passed on only while a view is attached.
                    if (null != mPresenterView) {
                        (mPresenterView as MyMerchantsNewRetailOrderDetailActivity).submitOrderRefundError(simpleResponse)
                    }
                }

                override fun getResultType(): Type {
                    // The star projection leaves result without a concrete class, so the activity
                    // must check its contents itself.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })
    }

}
