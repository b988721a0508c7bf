/*
 * Looks up and submits a user binding on behalf of InviteHightLevelPartnerFragment. queryIsBind
 * reads through OkGoUtils.getV2Request, while submitBind goes through postV2Request, and both pair
 * params with an anonymous V2CustomizeStringCallback. Its getResultType picks the Gson type for
 * the reply. The success or error hook then relays the outcome to the fragment, and the start and
 * finish hooks are left empty.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.BindInfoBean
import com.ixrelin.multiartplatform.mine.fragment.InviteHightLevelPartnerFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class InviteHightLevelPartnerPresenter : BasePresenterImpl<InviteHightLevelPartnerFragment>() {

    //查询是否存在绑定关系
    fun queryIsBind(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "https://api.artplatform.example/api/User/getUpUser",
            "queryIsBind",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // Requesting V2GeneralResult<BindInfoBean> makes result arrive as a
                    // BindInfoBean, which the cast in the success hook below depends on.
                    return object : TypeToken<V2GeneralResult<BindInfoBean>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only the result payload is passed on, so queryIsBindSuccess gets the bean
                    // without the envelope around it.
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
        // Unlike the lookup above, this call goes through postV2Request, so params are handed to
        // the POST helper.
        OkGoUtils.postV2Request(
            "https://api.artplatform.example/api/User/bindUserRelation",
            "bindUserRelation",
            params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                    // The untyped envelope is forwarded whole, and the fragment decides what to
                    // read from it.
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
