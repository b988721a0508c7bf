/*
 * Fetches lists of ComprehensiveSchoolInfoBean for ComprehensiveShopListActivity, one from the
 * synthesisList endpoint and one from teacherSynthesisList. Each method passes the caller's params
 * to OkGoUtils.getV2Request together with an anonymous V2CustomizeStringCallback. That callback
 * names the Gson type to parse, forwards the parsed page or the error to the activity, and on
 * finish stops the activity's SmartRefreshLayout. Both methods report through the same
 * getDataListSuccess and getDataListError, so the activity has to know which request it issued.
 */
package com.ixrelin.multiartplatform.comprehensive.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveShopListActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ComprehensiveShopListPresenter : BasePresenterImpl<ComprehensiveShopListActivity>() {


    /**
     * The params map goes to the request unchanged, so the caller decides every query key.
     */
    fun getDataList(params: Map<String, String>) {


        OkGoUtils.getV2Request("http://server.example/api/User/synthesisList",
            "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full nested generic type at
                    // runtime, which Gson needs to build ComprehensiveSchoolInfoBean items rather
                    // than untyped maps.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ComprehensiveSchoolInfoBean>>>>() {
                    }.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast to MutableList is unchecked because generic arguments are erased,
                    // so only the outer OutLayerInfoBean type is verified at runtime.
                    var dataBean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveSchoolInfoBean>>
                    mPresenterView.getDataListSuccess(dataBean)
                }

                override fun onRequestFinish() {
                    // The layout is looked up by id on each finish; if the view is gone or lacks
                    // R.id.stfLayout, both checks are skipped.
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // Refresh and load-more are checked separately, so whichever indicator is
                    // active gets closed, and both are closed if both are active.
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

    /**
     * 老师
     */
    fun getTeacherDataList(params: Map<String, String>) {


        // Follows the same flow as getDataList against the teacherSynthesisList endpoint, with the
        // same item type and the same view callbacks.
        OkGoUtils.getV2Request("http://server.example/api/User/teacherSynthesisList",
            "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ComprehensiveSchoolInfoBean>>>>() {
                    }.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    var dataBean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveSchoolInfoBean>>
                    mPresenterView.getDataListSuccess(dataBean)
                }

                override fun onRequestFinish() {
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // These are the same two independent checks as in getDataList, so an active
                    // refresh and an active load-more are each ended.
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {

                    // Errors reach the same getDataListError used by the other list request.
                    mPresenterView?.getDataListError(simpleResponse)
                }

            })


    }
}
