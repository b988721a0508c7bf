/*
 * Supplies the class-course home fragment with two lists: hot courses and class activity moments.
 * Each public method issues an OkGoUtils.getV2Request with its own anonymous
 * V2CustomizeStringCallback. That callback declares the nested reply type, casts the parsed
 * result, and calls the matching success method on ClassCourseHomeContentFragment. Both callbacks
 * share the same finish logic, which closes refresh and load-more on the SmartRefreshLayout held
 * by the fragment's parent fragment. Both also replace a null error response with an empty
 * V2SimpleResponse before reporting it.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.fragment.ClassCourseHomeContentFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ClassCourseHomeContentPresenter : BasePresenterImpl<ClassCourseHomeContentFragment>() {
    /**
     * 获取热门课程列表
     */
    fun getHotCourseList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://app-server.example/api/Synthesis/hotCourse",
            "getHotBusinessList",
            params,
            object :
                V2CustomizeStringCallback() {
                // The result is an OutLayerInfoBean wrapping a list of
                // ComprehensiveCourseInfoBean, matching getResultType below. The generic cast is
                // unchecked, so the cast and getResultType must be changed together.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>
                    (mPresenterView as ClassCourseHomeContentFragment).getHotCourseListSuccess(
                        result
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>>>() {

                    }.type
                }

                override fun onRequestFinish() {
                    val fragment = mPresenterView
                    // The refresh layout lives in the parent fragment's view, not in this
                    // fragment's, so the lookup goes through parentFragment. If the fragment, its
                    // parent or the parent's view is null, the chain yields null and the == true
                    // test skips the call.
                    if (fragment?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isRefreshing == true) {
                        fragment.parentFragment?.view?.findViewById<SmartRefreshLayout>(
                            R.id.refreshLayout
                        )?.finishRefresh()
                    }
                    // This is a separate test, so load-more is also closed when it is running,
                    // whether instead of or alongside a refresh.
                    if (fragment?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isLoading == true) {
                        fragment.parentFragment?.view?.findViewById<SmartRefreshLayout>(
                            R.id.refreshLayout
                        )?.finishLoadMore()
                    }
                }

                // Because of the elvis default, getHotCourseListError always receives a non-null
                // V2SimpleResponse, even when the callback got null.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getHotCourseListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        );
    }

    /**
     * 获取班级活动列表
     */
    fun getClassActiveList(params: Map<String, String>) {
        // This hits the same endpoint as ClassActiveListPresenter.getClassActiveList, but the
        // results go to this fragment instead of to the activity.
        OkGoUtils.getV2Request(
            "http://app-server.example/api/Synthesis/synthesisMoments",
            "getHotBusinessList",
            params,
            object :
                V2CustomizeStringCallback() {
                // The reply type here is a list of ComprehensiveCircleFriendsInfoBean, not the
                // course type used by getHotCourseList. This cast must match the TypeToken in the
                // getResultType just below.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>
                    (mPresenterView as ClassCourseHomeContentFragment).getClassActiveListSuccess(
                        result
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>>>() {

                    }.type
                }

                // This duplicates the hot-course finish handling, so any change to how the parent
                // layout is found must be made in both places.
                override fun onRequestFinish() {
                    val fragment = mPresenterView
                    if (fragment?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isRefreshing == true) {
                        fragment.parentFragment?.view?.findViewById<SmartRefreshLayout>(
                            R.id.refreshLayout
                        )?.finishRefresh()
                    }
                    if (fragment?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isLoading == true) {
                        fragment.parentFragment?.view?.findViewById<SmartRefreshLayout>(
                            R.id.refreshLayout
                        )?.finishLoadMore()
                    }
                }

                // As in the hot-course error path, a null response is replaced with a new
                // V2SimpleResponse before it reaches getClassActiveListError.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClassActiveListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        );
    }
}
