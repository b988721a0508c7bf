/*
 * Sends partner settlement, verification-code and payment-order requests, each as one asynchronous
 * call through OkGoUtils with an anonymous V2CustomizeStringCallback. Each callback gives the Gson
 * type for the reply in getResultType. It then passes the parsed V2GeneralResult, or the
 * V2SimpleResponse on error, straight to the attached PartnerPayActivity. The start and finish
 * hooks are empty, so nothing is shown or cleared around a request. Callbacks are shared: every
 * payment method reports through partnerPaySuccess and partnerPayError, and both code requests
 * report through sendVCodeSuccess and sendVCodeError, so the activity must know which request it
 * made to read the reply.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.PartnerPayActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type
import java.util.HashMap

class PartnerPayPresenter : BasePresenterImpl<PartnerPayActivity>() {
    /**
     * 合伙人结算支付
     * type 为 "2" 时结果为字符串，否则为支付回调信息
     */
    fun partnerPay(params: Map<String, String>, type: String) {
        // Posts params as given; the view receives the whole V2GeneralResult, whose payload shape
        // depends on type as chosen in getResultType below.
        OkGoUtils.postV2Request("https://api.example/api/User/partnerSettle", "getBankInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            // Each anonymous TypeToken subclass keeps the full generic arguments that erasure
            // would otherwise drop. Only "2" gives a String payload inside OutLayerInfoBean. "1"
            // and any other value, for example "3", fall through to
            // OutLayerInfoBean<PayBackInfoBean>.
            override fun getResultType(): Type {
                if ("1" == type) {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                } else if ("2" == type) {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                } else {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                }
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Passes the result through untouched and possibly null; its payload type is
                // whichever one getResultType picked for this call's type.
                mPresenterView.partnerPaySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.partnerPayError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 获取验证码
     */
    fun sendVCode(params: HashMap<String, String>) {
        // The reply type is a wildcard V2GeneralResult, so no particular payload shape is expected
        // from the code request.
        OkGoUtils.postV2Request("https://api.example/api/User/sendCode", "sendVCode", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.sendVCodeSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendVCodeError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    fun sendZhiboVCode(params: HashMap<String, String>) {
        // Uses GET against the live host instead of POST, but reports through the same
        // sendVCodeSuccess and sendVCodeError as sendVCode, so the view cannot tell the two
        // replies apart by callback.
        OkGoUtils.getV2Request("https://live.example/zx/zhibo/sendCode", "sendVCode", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.sendVCodeSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.sendVCodeError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 支付宝
     */
    fun zhiboAliPay(params: Map<String, String>) {
        // Unlike partnerPay, these order replies are not wrapped in OutLayerInfoBean: the Ali
        // orders expect a bare String payload and the Wx orders a bare PayBackInfoBean.
        OkGoUtils.postV2Request("https://live.example/zx/zbpay/createMcnPartnerAliOrder", "getBankInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<String>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.partnerPaySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.partnerPayError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 微信
     */
    fun zhiboWxPay(params: Map<String, String>) {
        // Same flow as zhiboAliPay but against the Mcn Wx order endpoint; only the expected
        // payload type differs.
        OkGoUtils.postV2Request("https://live.example/zx/zbpay/createMcnPartnerWxOrder", "getBankInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<PayBackInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.partnerPaySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.partnerPayError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 支付宝
     */
    fun zhiboCreateStuAliPay(params: Map<String, String>) {
        // Same as zhiboAliPay but posts to the StuPartner Ali order endpoint; the reply still
        // reaches partnerPaySuccess, which every payment method here shares.
        OkGoUtils.postV2Request("https://live.example/zx/zbpay/createStuPartnerAliOrder", "getBankInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<String>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.partnerPaySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.partnerPayError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 微信
     */
    fun zhiboCreateStuWxPay(params: Map<String, String>) {
        // Posts to the StuPartner Wx order endpoint and expects a bare PayBackInfoBean, matching
        // zhiboWxPay.
        OkGoUtils.postV2Request("https://live.example/zx/zbpay/createStuPartnerWxOrder", "getBankInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<PayBackInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.partnerPaySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.partnerPayError(simpleResponse)
            }

            override fun onRequestFinish() {
            }
        })
    }
}
