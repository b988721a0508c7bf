/*
 * Fetches one marketing case for the web view detail activity with a GET request. It passes the
 * parsed case to the activity on success and a non-null error response on failure. The start and
 * finish hooks are empty.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.MarketCaseWebviewDetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketCaseWebviewDetailPresenter:BasePresenterImpl<MarketCaseWebviewDetailActivity>() {
    fun getMarketingCourseInfo(params: Map<String,String>){
        OkGoUtils.getV2Request("http://chat.backend.example/public/index.php/api/Chat/marketingCourseInfo","getMarketingCourseInfo",params,object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // The cast is unchecked past OutLayerInfoBean because generics are erased, so it
                // must agree with the type declared in getResultType below.
                val dataBean=result?.result as OutLayerInfoBean<CaseInfoBean>
                mPresenterView.getMarketingCourseInfoSuccess(dataBean)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass captures the nested generic type, which erasure
                // would otherwise drop.
                return object :TypeToken<V2GeneralResult<OutLayerInfoBean<CaseInfoBean>>>() {}.type
            }

            override fun onRequestError(msg: V2SimpleResponse?) {
                // A null error is replaced by an empty V2SimpleResponse, so the activity is handed
                // a non-null object on this path.
                mPresenterView?.getMarketingCourseInfoError(msg ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }
}
