/*
 * Loads three independent lists for OldUserHomeBottomFragment: hot business courses, hot videos
 * and hot projects, each from its own endpoint. Every method follows one pattern. It sends the
 * caller's params, parses the reply by the generic type from getResultType and reports success or
 * error to the fragment. When the request finishes, it stops the refresh layout held by the
 * fragment's parent. Because all three finish that same layout, the first of them to finish while
 * it is refreshing ends the refresh animation for all.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.OldUserHomeBottomFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class OldUserHomeBottomPresenter : BasePresenterImpl<OldUserHomeBottomFragment>() {
    /**
     * 获取热门业务课程列表
     */
    fun getHotBusinessList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Business/onlineBusinessCourseList",
            "getHotBusinessList", params, object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only the outer OutLayerInfoBean is checked at runtime; the list element type
                    // is taken on trust from getResultType, so both must name
                    // OnlineCourseInfoBean.
                    val result: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>> =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>
                    mPresenterView.getHotBusinessListSuccess(result)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full nested generic type that a
                    // class literal would lose. It declares List while the success cast uses
                    // MutableList, and both erase to the same runtime class.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<OnlineCourseInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    //请求开始
                }

                // The refresh layout lives in the parent fragment's view, not in this fragment's.
                // Any null in the chain, such as no parent, no view or no matching id, makes this
                // a no-op.
                override fun onRequestFinish() {
                    //请求结束
                    mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        ?.run {
                            // Each state is checked before finishing, so only the gesture actually
                            // in progress, pull-to-refresh or load-more, is ended.
                            if (isRefreshing) finishRefresh()
                            if (isLoading) finishLoadMore()
                        }

                }

                // The response is passed on unchanged even when null, so the fragment's error
                // handler must accept null.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    //请求失败
                    mPresenterView?.getHotBusinessListError(simpleResponse)

                }

            })
    }


    /**
     * 获取热门视频列表
     */
    fun getHotVideoList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Business/videoClipList",
            "getHotVideoList", params, object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Same erased cast as above, here with VideoCaseInfoBean elements that must
                    // match getResultType below.
                    val result: OutLayerInfoBean<MutableList<VideoCaseInfoBean>> =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<VideoCaseInfoBean>>
                    mPresenterView.getHotVideoListSuccess(result)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<VideoCaseInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    //请求开始
                }

                // Finishes the same parent layout as the other two requests; none of them waits
                // for the others, so whichever ends first while refreshing stops the animation.
                override fun onRequestFinish() {
                    //请求结束
                    mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        ?.run {
                            if (isRefreshing) finishRefresh()
                            if (isLoading) finishLoadMore()
                        }

                }

                // As with the business list, a null response reaches the fragment unchanged.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    //请求失败
                    mPresenterView?.getHotVideoListError(simpleResponse)

                }

            })
    }


    /**
     * 获取热门案例列表
     */
    fun getHotProjectList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/api/Business/hotProjectList", "getHotProjectList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only OutLayerInfoBean is checked here; ProjectInfoBean must agree with the type
                // given in getResultType.
                val result: OutLayerInfoBean<MutableList<ProjectInfoBean>> =
                    v2GeneralResult?.result as OutLayerInfoBean<MutableList<ProjectInfoBean>>
                mPresenterView.getHotProjectListSuccess(result)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                //请求开始
            }

            // Ends refresh or load-more on the shared parent layout, exactly like the two methods
            // above.
            override fun onRequestFinish() {
                //请求结束
                mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    ?.run {
                        if (isRefreshing) finishRefresh()
                        if (isLoading) finishLoadMore()
                    }

            }

            // The possibly null response goes to getHotProjectListError without a default.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                //请求失败
                mPresenterView?.getHotProjectListError(simpleResponse)
            }

        })

    }
}
