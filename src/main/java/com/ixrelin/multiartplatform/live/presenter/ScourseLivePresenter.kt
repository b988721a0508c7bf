/*
 * Handles two requests for a live classroom, each reporting its typed result or its error to
 * ScourseLiveActivity. liveEnd posts JSON when a session ends, and getLiveRoomToken fetches a room
 * token with a GET. In both, getResultType declares the bean the payload should be, and
 * onRequestSuccess casts result to that same bean. Changing one without the other breaks the cast.
 * Both requests pass "goLeave" as their second argument to OkGoUtils.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.ScourseLiveActivity
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.entity.RoomTokenBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ScourseLivePresenter : BasePresenterImpl<ScourseLiveActivity>() {
    fun liveEnd(params: MutableMap<String, String>) {
        OkGoUtils.postJsonV2Request("http://api.example/zx/zhibo/liveEnd", "goLeave", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                // The cast unwraps the response, so liveEndSuccess gets the LiveEndBean itself
                // rather than the V2GeneralResult.
                val dataBean = v2GeneralResult?.result as LiveEndBean
                mPresenterView.liveEndSuccess(dataBean)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Error responses are forwarded unchanged, null included.
                mPresenterView?.liveEndError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<LiveEndBean>>() {}.type
            }
        })
    }

    fun getLiveRoomToken(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/goRoomToken", "goLeave", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                // This follows the same unwrap-and-cast pattern as liveEnd, so the TypeToken in
                // getResultType must keep naming RoomTokenBean.
                val dataBean = v2GeneralResult?.result as RoomTokenBean
                mPresenterView.getLiveRoomTokenSuccess(dataBean)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // No empty V2SimpleResponse stands in for null here either.
                mPresenterView?.getLiveRoomTokenError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<RoomTokenBean>>() {}.type
            }
        })
    }
}
