/*
 * Submits the user's bank card details and reports the outcome to the account-binding screen.
 * onRequestSuccess passes the whole V2GeneralResult to the view without casting it. This presenter
 * therefore never reads the result field, whatever getResultType declares.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.BindBroughtAccountActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class BindBroughtAccountPresenter: BasePresenterImpl<BindBroughtAccountActivity?>() {
    //完善更新银行卡信息
    fun getUpdateBankInfo(params: Map<String, String>){
        OkGoUtils.postV2Request("https://api.multiart.example/api/User/addBank",
            "getBankInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // v2GeneralResult is asserted non-null, while the view is reached through ?.
                    // and the call is skipped when it is null.
                    mPresenterView?.getUpdateBankInfoSuccess(v2GeneralResult!!)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getUpdateBankInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    // Nothing in this presenter casts to UserInfoBean; the declared type only
                    // shapes the result object the view receives.
                    return object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }
            })
    }
}
