/*
 * Sends the login request for LoginActivity and relays its outcome. weChatLogin posts params
 * through OkGoUtils.postV2Request with a callback whose getResultType asks for a
 * V2GeneralResult<UserInfoBean>. On success that envelope goes to loginSuccess, and on failure the
 * V2SimpleResponse goes to loginError.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.LoginActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class LoginPresenter : BasePresenterImpl<LoginActivity>() {

    //微信登录
    fun weChatLogin(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.artplatform.example/api/User/login",
            "login",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // With this type, result is parsed as a UserInfoBean, so the activity can cast
                    // it back without converting a map.
                    return object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // A null envelope is dropped silently, and neither loginSuccess nor loginError
                    // is called for it.
                    if (null != v2GeneralResult) {
                        mPresenterView?.loginSuccess(v2GeneralResult)
                    }


                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.loginError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }
            })

    }
}
