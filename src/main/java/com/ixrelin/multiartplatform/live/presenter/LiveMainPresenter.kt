/*
 * Sends the given parameters as a JSON POST to the free-times endpoint for the live main screen.
 * Every hook of the anonymous callback is empty, so nothing is reported back to LiveMainActivity.
 * getResultType asks only for a generic wrapper and names no result type.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.LiveMainActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LiveMainPresenter : BasePresenterImpl<LiveMainActivity>() {
    fun getInitFreeTimes(params: Map<String, String>) {
        OkGoUtils.postJsonV2Request(
            "http://api.example/zx/zhibo/setFreetimes",
            "getInitFreeTimes",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {}

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {}
                override fun onRequestFinish() {}

                // The star projection describes the wrapper alone and gives no concrete type for
                // the payload inside it.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            } as StringCallback?
        )
    }
}
