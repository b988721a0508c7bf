/*
 * Posts a new article built from the params map and reports back to
 * MyMerchantsSendCircleFriendsActivity: the raw response goes to the view on success and the error
 * response on failure. The start and finish hooks do nothing, so no loading state is handled here.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsSendCircleFriendsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsSendCircleFriendsPresenter : BasePresenterImpl<MyMerchantsSendCircleFriendsActivity>() {

    fun submitCircleFriends(params : MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://app.example/api/User/addSchoolArticle", "submitQuestion", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The star projection leaves the payload type open, so the result is passed on
                // without any cast.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole wrapper goes to the view, not just its result field.
                mPresenterView.submitCircleFriendsSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // No default is substituted here, so the view may receive null.
                mPresenterView?.submitCircleFriendsError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

        })
    }
}
