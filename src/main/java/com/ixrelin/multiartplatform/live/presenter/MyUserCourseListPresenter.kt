/*
 * Loads two things for MyUserCourseListActivity: a page of the user's courses and the user's
 * live-stream profile. Each uses its own GET request through OkGoUtils, and a
 * V2CustomizeStringCallback reports the outcome back to the view. In each callback, getResultType
 * names the generic response type, and onRequestSuccess relies on that same type, so the two must
 * change together. The two requests are independent and share nothing but the attached view.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyUserCourseListActivity
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyUserCourseListPresenter : BasePresenterImpl<MyUserCourseListActivity>() {
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getUserCourses","PROJECT_ORDER",params,object : V2CustomizeStringCallback(){

            // This runs after both pull-to-refresh and load-more requests, so it stops whichever
            // SmartRefreshLayout animation is active. If there is no srl_refresh view, or no view
            // is attached, the safe calls skip it.
            override fun onRequestFinish() {
                mPresenterView?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.apply {
                    if (isRefreshing)
                        finishRefresh()
                    if (isLoading)
                        finishLoadMore()
                }

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                // At runtime the cast checks only OutLayerInfoBean. The list's element type,
                // CourseInfoBean, rests entirely on the TypeToken in getResultType.
                val dataBean= v2GeneralResult?.result as OutLayerInfoBean<MutableList<CourseInfoBean>>
                mPresenterView.getDataListSuccess(dataBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced by an empty V2SimpleResponse, so
                // getDataListError always gets a non-null object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type, which type
                // erasure would otherwise drop.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CourseInfoBean>>>>() {}.type
            }
        })
    }

    fun getZhiBoUserInfo(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getZhiboUserInfo","userInfo",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                // Unlike getDataList, this passes on the whole V2GeneralResult uncast, so the view
                // must extract the ZhiboUserInfoBean from its result field itself.
                mPresenterView.loadUserInfoSuccess(v2GeneralResult)
            }


            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // As in getDataList, an empty V2SimpleResponse stands in for a null one before the
                // view is called.
                mPresenterView?.loadUserInfoError(simpleResponse ?: V2SimpleResponse())
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<ZhiboUserInfoBean>>() {}.type
            }
        })
    }
}
