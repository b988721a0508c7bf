/*
 * Fetches one marketing case for the single-video play activity with a GET request. It hands the
 * parsed case to the activity on success and the error response on failure, and its start and
 * finish hooks do nothing.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.MarketCaseSingleVideoPlayActivity
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketCaseSingleVideoDetailPresenter : BasePresenterImpl<MarketCaseSingleVideoPlayActivity>() {
    fun getMarketingCourseInfo(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://chat.backend.example/public/index.php/api/Chat/marketingCourseInfo", "getMarketingCourseInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // The cast checks only OutLayerInfoBean because generic arguments are erased at
                // runtime, so it relies on matching the nested type declared in getResultType.
                val dataBean = result?.result as OutLayerInfoBean<CaseInfoBean>
                mPresenterView.getMarketingCourseInfoSuccess(dataBean)
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass keeps the full nested generic type at runtime,
                // which a plain class literal would lose.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<CaseInfoBean>>>() {}.type
            }

            override fun onRequestError(msg: V2SimpleResponse?) {
                // msg may be null and is forwarded as is, without the empty-response fallback the
                // other presenters use.
                mPresenterView?.getMarketingCourseInfoError(msg)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestFinish() {
            }
        })
    }
}
