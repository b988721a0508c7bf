/*
 * Backs the order confirmation screen with two POST calls: one fetches the user info needed before
 * ordering and one creates the order. Each call builds its own anonymous callback that fixes the
 * Gson target type. On success it forwards the whole V2GeneralResult, not just its result, to the
 * matching method on MarketingSureOrderActivity. On failure it forwards the V2SimpleResponse to
 * the matching error method. The two requests are independent, and the presenter keeps no state
 * beyond the attached activity.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingSureOrderActivity
import com.ixrelin.multiartplatform.home.entity.CreateOrderQueryUserInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingSureOrderPresenter : BasePresenterImpl<MarketingSureOrderActivity>() {

    /**
     * The type argument only selects how the response body is parsed. It is never added to params,
     * so the caller must put every field the server needs into params itself.
     */
    fun createGoodsOrder(params: MutableMap<String, String>, type: String) {
        OkGoUtils.postV2Request(
            "http://api.example/api/Order/createOrder",
            "createGoodsOrder",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun getResultType(): Type {
                    // Example: type "2" parses the result as OutLayerInfoBean<String>, while "1"
                    // and any other value parse it as OutLayerInfoBean<PayBackInfoBean>.
                    when (type) {
                        "1" -> return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                        "2" -> return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                        else -> return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                    }
                }

                // No cast happens here, so the activity receives the untyped V2GeneralResult and
                // must cast its result to whichever type the same type value selected.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MarketingSureOrderActivity).createGoodsOrderSuccess(
                        v2GeneralResult
                    )
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The safe call drops the error when mPresenterView is null, and a null
                    // response is passed on unchanged.
                    mPresenterView?.createGoodsOrderError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {}
            })

    }

    /**
     * The result is parsed as CreateOrderQueryUserInfoBean directly, without the OutLayerInfoBean
     * wrapper that createGoodsOrder uses.
     */
    fun queryUserInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.example/api/Order/beforeOrder",
            "queryUserInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}


                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<CreateOrderQueryUserInfoBean>>() {}.type
                }

                // As in createGoodsOrder, the whole result goes to the activity, which must cast
                // it to CreateOrderQueryUserInfoBean itself.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MarketingSureOrderActivity).queryUserInfoSuccess(
                        v2GeneralResult
                    )
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.queryUserInfoError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {}
            })
    }
}
