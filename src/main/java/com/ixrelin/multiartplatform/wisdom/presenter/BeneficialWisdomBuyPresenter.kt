/*
 * Sends three kinds of order-creation POST requests through OkGoUtils.postV2Request and hands each
 * outcome to the attached BeneficialWisdomBuyActivity. Each method builds an anonymous
 * V2CustomizeStringCallback whose getResultType picks the Gson type for the reply from the
 * caller's type string, so the payload inside OutLayerInfoBean is parsed either as PayBackInfoBean
 * or as String. Success results go to the view's matching Success method and errors to its
 * matching Error method. Start and finish hooks do nothing. The methods share no state beyond the
 * presenter's view reference.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.BeneficialWisdomBuyActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class BeneficialWisdomBuyPresenter : BasePresenterImpl<BeneficialWisdomBuyActivity>() {

    /**
     * The params go to postV2Request as given. The type argument is read only by getResultType
     * below, so it changes how the reply is parsed, not what is sent.
     */
    fun createSchemeOrder(params: MutableMap<String,String>,type: String){
        OkGoUtils.postV2Request("https://a.shop.example/api/Order/createSchemeOrder", "createSchemeOrder", params, object : V2CustomizeStringCallback(){
            // Nothing is done at request start, and onRequestFinish below is empty too, so this
            // presenter adds no progress handling.
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            // Unlike the error path, this casts the view with a non-null cast. That means a view
            // must still be attached when a success arrives.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                (mPresenterView as BeneficialWisdomBuyActivity).createSchemeOrderSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                // Type "1" and any value that does not match, such as "" or "3", map to
                // OutLayerInfoBean<PayBackInfoBean>. Only "2" gives OutLayerInfoBean<String>.
                // Anonymous TypeToken subclasses keep the generic arguments that erasure would
                // otherwise drop.
                return when (type) {
                    "1" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                    "2" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                    }.type
                    else -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                }
            }

            // Safe call: when no view is attached, the error is dropped without a callback.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.createSchemeOrderError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * Follows the same flow as createSchemeOrder, but uses the business-order endpoint and view
     * callbacks. The type mapping is the same.
     */
    fun createBusinessOrder(params: MutableMap<String,String>,type: String){
        OkGoUtils.postV2Request("https://a.shop.example/api/Order/createBusinessOrder", "createBusinessOrder", params, object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                (mPresenterView as BeneficialWisdomBuyActivity).createBusinessOrderSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                return when (type) {
                    "1" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                    "2" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                    }.type
                    else -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.createBusinessOrderError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * Follows the same flow as createSchemeOrder, but uses the project-order endpoint and view
     * callbacks. The type mapping is the same.
     */
    fun createProjectOrder(params: MutableMap<String,String>,type: String){
        OkGoUtils.postV2Request("https://a.shop.example/api/Order/createProjectOrder", "createProjectOrder", params, object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                (mPresenterView as BeneficialWisdomBuyActivity).createProjectOrderSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                return when (type) {
                    "1" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                    "2" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                    }.type
                    else -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                    }.type
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.createProjectOrderError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }
}
