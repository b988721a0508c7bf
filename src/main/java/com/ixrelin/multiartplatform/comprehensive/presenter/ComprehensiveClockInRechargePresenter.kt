/*
 * Posts card-info and card-recharge requests through OkGoUtils.postV2Request and passes each
 * outcome to the bound ComprehensiveClockInRechargeActivity. Each method builds an anonymous
 * V2CustomizeStringCallback. Its getResultType returns a Gson TypeToken type describing the
 * expected V2GeneralResult payload. On success the parsed result goes to the view, and on error
 * the V2SimpleResponse goes to the view's error handler. The recharge call picks its payload type
 * from its type argument, so the view must read the result with the same code. The start and
 * finish hooks do nothing here.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClockInRechargeActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveClockInRechargeBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class ComprehensiveClockInRechargePresenter : BasePresenterImpl<ComprehensiveClockInRechargeActivity>() {

    fun getShowCardInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://api.example/api/User/showCardInfo", "getShowCardInfo", params, object : V2CustomizeStringCallback() {
            override fun getResultType() = object : TypeToken<V2GeneralResult<ComprehensiveClockInRechargeBean>>() {}.type

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as ComprehensiveClockInRechargeBean
                mPresenterView.getShowCardInfoSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getShowCardInfoError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    fun submitClockInRecharge(params: MutableMap<String, String>, type: String) {
        OkGoUtils.postV2Request("http://api.example/api/User/cardRecharge", "createGoodsOrder", params, object : V2CustomizeStringCallback() {
            // Type "2" expects a plain String inside OutLayerInfoBean. "1" and every other value,
            // including an empty string, expect a PayBackInfoBean there.
            override fun getResultType() = when (type) {
                "1" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                "2" -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                else -> object : TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole result is forwarded without a cast, so the view has to cast its
                // payload to match the type code it passed in.
                mPresenterView.submitClockInRechargeSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitClockInRechargeError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

        })


    }

}
