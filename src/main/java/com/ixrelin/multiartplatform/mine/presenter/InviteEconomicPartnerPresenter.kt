/*
 * Queries and submits a binding between users for InviteEconomicPartnerFragment. Each method hands
 * its params to OkGoUtils.getV2Request together with an anonymous V2CustomizeStringCallback. That
 * callback's getResultType tells it which Gson type to parse the reply into. The success and error
 * hooks pass the parsed bean or the V2SimpleResponse to the matching fragment method. The start
 * and finish hooks do nothing here.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.BindInfoBean
import com.ixrelin.multiartplatform.mine.fragment.InviteEconomicPartnerFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class InviteEconomicPartnerPresenter : BasePresenterImpl<InviteEconomicPartnerFragment>() {

    //查询是否存在绑定关系
    fun queryIsBind(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "https://live.artplatform.example/zx/zhibo/getUserRelation",
                "queryIsBind",
                params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the nested generic type at runtime, so
                // Gson can build result as a BindInfoBean rather than a generic map.
                return object : TypeToken<V2GeneralResult<BindInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result is cast straight to BindInfoBean, matching the type requested in
                // getResultType above, and only that bean reaches the fragment.
                val bean = v2GeneralResult?.result as BindInfoBean
                mPresenterView.queryIsBindSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.queryIsBindError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }
        })

    }

    //提交绑定
    fun submitBind(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "https://live.artplatform.example/zx/zhibo/bindUserRelation",
                "bindUserRelation",
                params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // Star projection: no concrete result class is asked for, so the whole envelope
                // goes to submitBindSuccess and only its outer fields are typed.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.submitBindSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.submitBindError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }
        })

    }
}
