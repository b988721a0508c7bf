/*
 * Fetches one scheme's details from the server and hands them back to the activity this presenter
 * serves. getDetails passes the caller's params and the tag "BUSINESS_SCHEME_INFO" to
 * OkGoUtils.getV2Request. The callback's getResultType tells the parser which generic type to
 * build. Success then goes to getDetailsSuccess and errors go to getDetailsError, while the start
 * and finish hooks do nothing.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.WisdomShortVideoDetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class WisdomShortVideoDetailPresenter:BasePresenterImpl<WisdomShortVideoDetailActivity>() {

    fun getDetails(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://app-server.example/api/Business/schemeInfo",
            "BUSINESS_SCHEME_INFO", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String?, out Request<*, *>?>) {}
                // The unchecked cast of result holds only because getResultType declares
                // OutLayerInfoBean<SchemeBean> as the payload type.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomShortVideoDetailActivity).getDetailsSuccess(v2GeneralResult?.result as OutLayerInfoBean<SchemeBean>)
                }
                // Generic type arguments are erased at runtime, so the anonymous TypeToken
                // subclass keeps the full nested type for parsing.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<SchemeBean>>>() {}.type
                }
                // The safe call drops an error arriving after the view is gone.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDetailsError(simpleResponse)
                }
                override fun onRequestFinish() {}
            })
    }


}
