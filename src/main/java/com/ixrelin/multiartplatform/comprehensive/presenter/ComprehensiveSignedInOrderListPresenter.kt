/*
 * Loads a list of TeacherSignInfoBean for ComprehensiveSignedInOrderListActivity from the signList
 * endpoint. getDataList passes the caller's params to OkGoUtils.getV2Request. The callback names
 * the Gson type to parse and forwards the parsed page to getDataListSuccess or the error to
 * getDataListError. On finish it stops any refresh or load-more animation on the activity's
 * stfLayout.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveSignedInOrderListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherSignInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ComprehensiveSignedInOrderListPresenter :
    BasePresenterImpl<ComprehensiveSignedInOrderListActivity>() {


    fun getDataList(params: Map<String, String>) {


        OkGoUtils.getV2Request("http://server.example/api/User/signList",
            "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // TypeToken keeps the nested generic type so that Gson builds
                    // TeacherSignInfoBean objects in the inner list.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<TeacherSignInfoBean>>>>() {
                    }.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Because of erasure the MutableList cast is unchecked, and only the
                    // OutLayerInfoBean wrapper is actually verified.
                    var dataBean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<TeacherSignInfoBean>>
                    mPresenterView.getDataListSuccess(dataBean)
                }

                override fun onRequestFinish() {
                    // A null activity or a missing stfLayout leaves refreshLayout null, and then
                    // neither finish call runs.
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // The two checks are independent, so an active refresh and an active load-more
                    // are each ended.
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getDataListError(simpleResponse)
                }

            })


    }
}
