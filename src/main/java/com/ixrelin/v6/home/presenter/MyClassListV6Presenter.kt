/*
 * Loads the user's own class list for MyClassListV6Activity. getMyClassList posts the caller's
 * params via OkGoUtils.postV2Request. The callback's getResultType names the payload
 * OutLayerInfoBean<MutableList<ClassInfoDataBean>>, which onRequestSuccess casts to before handing
 * the result to the activity. Errors go to the activity as well, and when the request finishes the
 * activity's refresh layout is stopped.
 */
package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.v6.home.activity.MyClassListV6Activity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 我的 —— 课程列表
 */
class MyClassListV6Presenter : BasePresenterImpl<MyClassListV6Activity>() {

    /**
     * 我的 —— 课程列表
     *
     * @param params [OkGo]传入参数
     */
    fun getMyClassList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.app.example/api/Synthesis/myClassList", "getIntegralBillList", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                    // Generic arguments are erased at run time, so this cast checks only
                    // OutLayerInfoBean itself. The list element type relies on getResultType
                    // naming the same type.
                    val dataBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassInfoDataBean>>
                    mPresenterView.getMyClassListSuccess(dataBean)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClassInfoDataBean>>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced by an empty V2SimpleResponse, so the
                    // activity's error handler always receives a non-null object.
                    mPresenterView?.getMyClassListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    // Looks up stfLayout on the activity itself rather than a fragment view, then
                    // ends refresh or load-more, whichever is active.
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout?.isRefreshing == true) refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true) refreshLayout.finishLoadMore()
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}
            })
    }
}
