/*
 * Fetches the user's profile and the personal-center menu over HTTP and passes each parsed result
 * or error to the attached fragment. Each request's callback has getResultType tell the parser
 * which generic shape to build, and onRequestSuccess then casts to that same shape, so the two
 * must stay matched. For the profile, both methods read the stored user version, so they agree
 * only while that value stays unchanged during the request.
 */
package com.ixrelin.v6.mine.presenter

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.mine.entity.UserCenterMenuListV6Bean
import com.ixrelin.v6.mine.fragment.UserCenterV6Fragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserCenterV6Presenter : BasePresenterImpl<UserCenterV6Fragment>(){

    /**
     * Results go to the fragment through loadUserInfoSuccess or loadUserInfoError; the response
     * shape depends on the stored user version.
     */
    fun getUserInfo(params : Map<String, String?>){
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO, "userInfo", params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(info: V2GeneralResult<*>?) {
                        Log.e("userVersion"," "+PreferenceProvider.getUserVersion())
                        // User version "1" wraps the user info in an outer layer
                        if ("1" == PreferenceProvider.getUserVersion()){
                            // The cast is unchecked because of type erasure and holds only because
                            // getResultType chose the outer-layer type for the same version. A
                            // null result, or a missing data field, throws here instead of
                            // reaching loadUserInfoError.
                            val entity = info?.result as OutLayerInfoBean<UserInfoBean>
                            mPresenterView.loadUserInfoSuccess(entity.data!!)
                        }else{
                            val entity = info?.result as UserInfoBean
                            mPresenterView.loadUserInfoSuccess(entity)
                        }

                    }

                    // Version "1" yields V2GeneralResult<OutLayerInfoBean<UserInfoBean>>. Any
                    // other value, including null, yields V2GeneralResult<UserInfoBean>, because
                    // "1" == null is false.
                    override fun getResultType(): Type {
                        return if ("1" == PreferenceProvider.getUserVersion()) {
                            object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {

                            }.type

                        } else {
                            object : TypeToken<V2GeneralResult<UserInfoBean>>() {

                            }.type

                        }
                    }
                    override fun onRequestError(response: V2SimpleResponse) {
                        // The raw error response goes to the fragment unchanged.
                        mPresenterView?.loadUserInfoError(response)
                    }

                    override fun onRequestFinish() {
                    }

                    override fun onRequestStart(request: Request<String, out Request<out Any?, out Request<*, *>>>?) {
                    }

                }
        )
    }

    fun getMenuList(params: Map<String, String?>){
        OkGoUtils.getV2Request("http://a.example/public/index.php/api/Portal/mineMenuList", "getHeadlineList", params, object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<out Any?, out Request<*, *>>>?) {
            }

            override fun onRequestSuccess(info: V2GeneralResult<*>?) {
                // Unlike the profile request, the whole outer wrapper is passed on rather than its
                // data, so the fragment unwraps the list itself.
                val entity = info?.result as OutLayerInfoBean<MutableList<UserCenterMenuListV6Bean>>
                mPresenterView.getMenuListSuccess(entity)
            }

            override fun onRequestError(response: V2SimpleResponse) {
                mPresenterView?.getMenuListError(response)
            }

            override fun onRequestFinish() {
            }

            // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so
            // list elements are built as UserCenterMenuListV6Bean rather than generic maps.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<UserCenterMenuListV6Bean>>>>(){

                }.type
            }

        })
    }
}
