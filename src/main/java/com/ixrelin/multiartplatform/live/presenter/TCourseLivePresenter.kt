/*
 * Runs three GET requests for a teacher's live session: one for a room token, one to start the
 * live session and one to end it. Each method passes the caller's params map to
 * OkGoUtils.getV2Request, together with an endpoint, a string tag and an anonymous
 * V2CustomizeStringCallback. On success the callback hands the result, cast or raw, to the
 * matching method on the TCourseLiveActivity held as mPresenterView. On error it passes the
 * V2SimpleResponse to the matching error method. The three methods share no state, so nothing in
 * this class fixes the order in which they are called.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TCourseLiveActivity
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.entity.RoomTokenBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 老师授课界面
 * */
class TCourseLivePresenter : BasePresenterImpl<TCourseLiveActivity>() {

    fun getLiveRoomToken(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/goRoomToken",
            "goLeave",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The result is cast straight to RoomTokenBean, the type that getResultType
                    // declares for this request, so the view gets the typed bean rather than the
                    // wrapper.
                    val roomTokenBean = v2GeneralResult?.result as RoomTokenBean
                    mPresenterView.getLiveRoomTokenSuccess(roomTokenBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getLiveRoomTokenError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // V2GeneralResult<RoomTokenBean> at runtime, which a plain class literal would
                    // lose to erasure.
                    return object : TypeToken<V2GeneralResult<RoomTokenBean>>() {}.type
                }

                // Both lifecycle hooks are empty, so this request changes no loading state in the
                // view.
                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

    fun startLive(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/goStartLive",
            "startLive",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unlike the token and end calls, this one passes the whole wrapper on uncast,
                    // so the view decides what to read from it.
                    mPresenterView.startLiveSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.startLiveError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // A star-projected type, so no bean type is named for this payload.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            })
    }

    /**
     * 结束直播间
     * */
    fun liveEnd(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "https://live-api.example/zx/zhibo/goEndLive",
            "liveEnd",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This follows the token call: the cast to LiveEndBean must agree with the
                    // TypeToken in getResultType below.
                    val liveEndBean = v2GeneralResult?.result as LiveEndBean
                    mPresenterView.liveEndSuccess(liveEndBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.liveEndError(simpleResponse)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<LiveEndBean>>() {}.type
                }

                override fun onRequestFinish() {}

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }
}
