/*
 * Creates a replay order with one POST request and reports success or failure to
 * PlaybackAndZybClassBuyActivity. The type argument chooses which payload shape the response is
 * expected to carry. The success callback hands the view the raw V2GeneralResult, so the view has
 * to read result in line with the same type it passed in.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.PlaybackAndZybClassBuyActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class PlaybackAndZybClassBuyPresenter : BasePresenterImpl<PlaybackAndZybClassBuyActivity>() {
    fun submitOrder(params: MutableMap<String, String>, type: String) {
        OkGoUtils.postV2Request("http://api.example/zx/zbpay/createReplayOrder","courseList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                mPresenterView.submitOrderSuccess(v2GeneralResult)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // simpleResponse is passed on as is and may be null, since no empty response is
                // substituted here.
                mPresenterView?.submitOrderError(simpleResponse)
            }

            // type "1" answers with payment info, anything else with a plain string
            override fun getResultType(): Type {
                // This is plain string equality: "1" selects PayBackInfoBean, while "01", " 1" or
                // "" all fall to the String? branch. Kotlin's ? is not carried into the Java Type.
                return if ("1" == type) {
                    object : TypeToken<V2GeneralResult<PayBackInfoBean>>() {}.type
                } else {
                    object : TypeToken<V2GeneralResult<String?>>() {}.type
                }
            }
        })
    }
}
