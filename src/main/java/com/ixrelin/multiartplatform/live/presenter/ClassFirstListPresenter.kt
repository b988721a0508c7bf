/*
 * Loads the four data sets a ClassFirstFragment shows (banners, top teachers, top courses and top
 * teams), each through its own GET request that forwards the parsed result or the error to a
 * matching fragment callback. The methods share no state and can be called in any order or subset.
 * The teacher, course and team requests also close the fragment's SmartRefreshLayout (id smart)
 * when they finish, but the banner request does not touch it.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.ixrelin.multiartplatform.live.fragment.ClassFirstFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassFirstListPresenter : BasePresenterImpl<ClassFirstFragment>() {

    /**
     * The banner payload is parsed as a list of BannerInfoBean under its own tag "bannerList".
     * Because its finish hook is empty, a refresh that waits only on banners is never ended here.
     */
    fun getBannerList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/mall/getMallBanner", "bannerList", params, object : V2CustomizeStringCallback(){
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<MutableList<BannerInfoBean>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getBannerListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getBannerListError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }

    /**
     * The teacher, course and team requests all use the tag "courseList", so any tag-based
     * handling in OkGoUtils treats the three alike.
     */
    fun getTeacherList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getTopTeacherList", "courseList", params, object : V2CustomizeStringCallback(){
            // The payload is parsed into the OutLayerTeacherInfoBean wrapper rather than a bare
            // list, and the fragment takes the entries out of it.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerTeacherInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getTeacherListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getTeacherListError(simpleResponse)
            }

            // The refresh layout is looked up through the fragment's root view at finish time. If
            // the fragment has no view, smart is null, both checks are false and nothing happens.
            override fun onRequestFinish() {
                val smart = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart)
                // The two states are checked separately so one hook serves both gestures. For
                // example, during a load-more isRefreshing is false and isLoading is true, so only
                // finishLoadMore runs.
                if (smart?.isRefreshing == true){
                    smart.finishRefresh()
                }
                if (smart?.isLoading == true){
                    smart.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }

    fun getCourseList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getTopCourseList", "courseList", params, object : V2CustomizeStringCallback(){
            // Top courses are parsed into OutLayerClassSingleBean, the same wrapper
            // ClassSingleListPresenter uses for its full list.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getCourseListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getCourseListError(simpleResponse)
            }

            // This cleanup is repeated in each of the three requests, so a change to the refresh
            // handling must be made in all of them.
            override fun onRequestFinish() {
                val smart = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart)
                if (smart?.isRefreshing == true){
                    smart.finishRefresh()
                }
                if (smart?.isLoading == true){
                    smart.finishLoadMore()
                }

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }

    fun getTeamListList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getTopTeamList", "courseList", params, object : V2CustomizeStringCallback(){
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerTeamInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getTeamListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getTeamListError(simpleResponse)
            }

            // When several of these requests run together, the first one to finish closes the
            // indicator even though the others are still pending.
            override fun onRequestFinish() {
                val smart = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart)
                if (smart?.isRefreshing == true){
                    smart.finishRefresh()
                }
                if (smart?.isLoading == true){
                    smart.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }
}
