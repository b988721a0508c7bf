/*
 * Requests the course-order list for MyCourseOrderV6Activity and hands the typed result back to
 * it. The caller's params map is posted unchanged. The anonymous V2CustomizeStringCallback
 * declares the expected response shape in getResultType, receives the result in onRequestSuccess
 * and sends failures to the activity's error method. onRequestFinish then stops whichever refresh
 * or load-more is running on the activity's SmartRefreshLayout.
 */
package com.ixrelin.v6.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.v6.mine.activity.MyCourseOrderV6Activity
import com.ixrelin.v6.mine.entity.CourseOrderDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyCourseOrderV6Presenter : BasePresenterImpl<MyCourseOrderV6Activity>() {

    fun getMyCourseOrderDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.art-platform.example/public/index.php/api/User/mySynOrder",
            "getIntegralBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Generics are erased at runtime, so this cast checks only OutLayerInfoBean.
                    // The CourseOrderDetailBean element type rests on the TypeToken returned by
                    // getResultType.
                    val info = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseOrderDetailBean>>
                    mPresenterView.getMyCourseOrderDataListSuccess(info)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getMyCourseOrderDataListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // The lookup yields null when the activity has no stfLayout view, and then
                    // nothing is stopped. The two checks are independent, so a refresh and a
                    // load-more that are both active are both finished.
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
                    // The anonymous TypeToken subclass keeps the full nested generic type,
                    // including the list element, which a plain class literal would lose to
                    // erasure.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseOrderDetailBean>>>>() {

                    }.type
                }
            }
        )
    }
}
