/*
 * Fetches the top course list for MoreCourseActivity with a GET request and passes the result
 * wrapper or the error to the activity's matching methods. When the request ends, onRequestFinish
 * closes any running refresh or load-more on the activity's smart_refresh layout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MoreCourseActivity
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MoreCoursePresenter : BasePresenterImpl<MoreCourseActivity>() {

    fun getCourseList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getTopCourseList",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The wrapper reaches the activity uncast, so reading result as
                    // OutLayerClassSingleBean is up to getCourseListSuccess.
                    mPresenterView.getCourseListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCourseListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // findViewById runs on the activity itself. If no view is attached or the id
                    // is absent, refreshLayout is null and neither finish call is made.
                    val refreshLayout: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.smart_refresh)
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun getResultType(): Type {
                    // The payload is one OutLayerClassSingleBean object, the same shape the
                    // teacher course list uses.
                    return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
                }

            }
        )
    }
}
