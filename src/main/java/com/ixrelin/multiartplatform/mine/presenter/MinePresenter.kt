/*
 * Fetches the user-center profile with an HTTP POST and hands the parsed result or the error to
 * the attached UserCenterFragment. getUserInfo passes the caller's params to
 * OkGoUtils.postV2Request with a callback, and getResultType tells the parser to build a
 * V2GeneralResult around a nullable UserInfoBean.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.UserCenterFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MinePresenter : BasePresenterImpl<UserCenterFragment>() {
    //获取个人中心
    fun getUserInfo(params: MutableMap<String, String>) {
        // Label sent with this request to postV2Request.
        val tag = "userInfo"
        val url = "http://api.multiart.example/api/User/getUserInfo"
        OkGoUtils.postV2Request(url, tag, params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(result: V2GeneralResult<*>) {
                mPresenterView.loadUserInfoSuccess(result)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // can build UserInfoBean instead of a raw map.
                return object : TypeToken<V2GeneralResult<UserInfoBean?>?>() {}.type
            }

            override fun onRequestError(error: V2SimpleResponse) {
                mPresenterView?.loadUserInfoError(error)
            }

            // The start and finish hooks are empty, so the request shows no loading state here.
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }
        })
    }
}
