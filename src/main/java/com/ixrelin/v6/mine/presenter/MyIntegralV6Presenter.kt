/*
 * Loads the points summary and the points record list for MyIntegralV6Activity through two
 * independent POST requests, each sending the caller's params unchanged. Each request builds its
 * own V2CustomizeStringCallback. getResultType supplies the Gson response type, and
 * onRequestSuccess casts the result to that type and passes it to the matching success method on
 * the activity. onRequestError forwards the error response as received, so it may be null. Only
 * the record-list request touches the activity's SmartRefreshLayout when it finishes, and the two
 * methods share no state, so they can be called in either order.
 */
package com.ixrelin.v6.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.v6.mine.activity.MyIntegralV6Activity
import com.ixrelin.v6.mine.entity.IntegralDetailBean
import com.ixrelin.v6.mine.entity.MyIntegralInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyIntegralV6Presenter : BasePresenterImpl<MyIntegralV6Activity>() {

    fun getIntegralInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.art-platform.example/public/index.php/api/Point/myPoint",
            "userInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The payload has no generic parameters, so this cast checks the full type
                    // declared in getResultType.
                    val info = v2GeneralResult?.result as MyIntegralInfoBean
                    mPresenterView.getIntegralInfoSuccess(info)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getIntegralInfoError(simpleResponse)
                }

                // This is left empty, so the summary request never finishes a refresh or
                // load-more. Only getIntegralBillList's finish handler stops the indicator.
                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<MyIntegralInfoBean>>() {

                    }.type
                }
            }
        )
    }

    fun getIntegralBillList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.art-platform.example/public/index.php/api/Point/pointRecord",
            "getIntegralBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only OutLayerInfoBean is checked at runtime. The IntegralDetailBean element
                    // type comes from the TypeToken in getResultType, because generics are erased.
                    val info = v2GeneralResult?.result as OutLayerInfoBean<MutableList<IntegralDetailBean>>
                    mPresenterView.getIntegralBillListSuccess(info)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getIntegralBillListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // Finishes whichever of refresh and load-more is active. If no stfLayout view
                    // is found, the lookup yields null and nothing happens.
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout != null) {
                        if (refreshLayout.isRefreshing)
                            refreshLayout.finishRefresh()
                        if (refreshLayout.isLoading)
                            refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<IntegralDetailBean>>>>() {

                    }.type
                }
            }
        )
    }
}
