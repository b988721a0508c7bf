/*
 * Requests the current user's profile and passes it to the about-us view. It picks between two
 * response shapes by the stored PreferenceProvider.userVersion. When that value is "1" the payload
 * is wrapped in OutLayerInfoBean and unwrapped through its data field; otherwise the result is the
 * UserInfoBean itself. getResultType and onRequestSuccess each read the setting separately, so it
 * must not change while a request is in flight.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.AboutUsActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class AboutUsPresenter: BasePresenterImpl<AboutUsActivity?>() {
    /**
     * 获取用户信息
     * @param params
     */
    fun getUserInfo(params: Map<String, String>) {
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO,
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val userInfoBean: UserInfoBean
                    // This check must match the one in getResultType, or the cast below meets the
                    // other shape and throws.
                    if("1" == PreferenceProvider.userVersion){
                        val outLayerInfoBean: OutLayerInfoBean<UserInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        // data is asserted non-null, so a wrapped response without data throws
                        // here and never reaches the view.
                        userInfoBean = outLayerInfoBean.data!!
                    }else{
                        userInfoBean = v2GeneralResult?.result as UserInfoBean
                    }
                    mPresenterView!!.loadUserInfoSuccess(userInfoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Because of ?., an error is dropped whenever mPresenterView is null.
                    mPresenterView?.loadUserInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full generic arguments at
                    // runtime, which a plain class literal would lose.
                    if("1" == PreferenceProvider.userVersion){
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                    }
                    return object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }
            })
    }
}
