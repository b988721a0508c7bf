/*
 * Loads the top team list for MoreTeamActivity and forwards the result wrapper or the error to the
 * activity. It sends a GET request and passes success and error straight to the view. When the
 * request finishes, it closes any active refresh or load-more on the smart_refresh layout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MoreTeamActivity
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MoreTeamPresenter : BasePresenterImpl<MoreTeamActivity>() {

    /**
     * The tag string courseList is the same one the course-list presenters use for their requests.
     */
    fun getTeamListList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getTopTeamList",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getTeamListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getTeamListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // If the activity is gone or has no smart_refresh view, the lookup returns
                    // null and both finish calls are skipped.
                    val refreshLayout: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.smart_refresh)
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun getResultType(): Type {
                    // The payload is one OutLayerTeamInfoBean object rather than a list.
                    return object : TypeToken<V2GeneralResult<OutLayerTeamInfoBean>>() {}.type
                }

            }
        )
    }
}
