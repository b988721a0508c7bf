/*
 * Loads the current user's profile for UserCenterV2Fragment and handles two response shapes,
 * chosen by the stored user version. getResultType tells the callback which type to parse into,
 * and onRequestSuccess casts the parsed result back to the matching shape. Both read
 * PreferenceProvider.userVersion, so the two reads must see the same value for one request.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.UserCenterV2Fragment
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserCenterV2Presenter :
    BasePresenterImpl<UserCenterV2Fragment>() {

    fun getUserInfo(params: Map<String, String?>) {
        OkGoUtils.postV2Request(
            UrlConstants.API_USER_GET_USER_INFO,
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // When userVersion is "1", the profile arrives wrapped in OutLayerInfoBean and
                    // is taken from its data field, which throws if data is null. Any other value,
                    // null included, is treated as a bare UserInfoBean.
                    if ("1" == PreferenceProvider.userVersion) {
                        // The cast is unchecked because of generic erasure, and a null result
                        // makes it throw instead of yielding null.
                        val bean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                        mPresenterView.loadUserInfoSuccess(bean.data!!)
                    } else {
                        val bean = v2GeneralResult?.result as UserInfoBean
                        mPresenterView.loadUserInfoSuccess(bean)
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.loadUserInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}

                override fun getResultType(): Type {
                    return if ("1" == PreferenceProvider.userVersion) {
                        object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                    } else {
                        object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                    }
                }
            })
    }
}
