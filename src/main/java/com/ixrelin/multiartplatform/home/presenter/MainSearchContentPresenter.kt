/*
 * Loads five kinds of search-result lists for MainSearchContentFragment: shops, courses under a
 * shop, projects, marketing courses and short video clips. Each method makes one OkGoUtils request
 * with its own anonymous V2CustomizeStringCallback. That callback tells Gson, through a TypeToken,
 * to parse the reply as a V2GeneralResult around an OutLayerInfoBean of a typed list. It then
 * hands the result or the error response to the fragment, along with the caller's index, which is
 * never read here. When a request finishes, the callback stops whichever refresh or load-more
 * animation is running on the fragment's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.fragment.MainSearchContentFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * mPresenterView, inherited from BasePresenterImpl, is used in every callback as the fragment that
 * receives results and owns the refresh layout.
 */
class MainSearchContentPresenter : BasePresenterImpl<MainSearchContentFragment>() {

    /**
     * 获取商铺列表
     */
    fun getShopDataList(params: Map<String, String>, index: Int) {
        // The shop list is fetched with a GET, while the shop-course, marketing-course and video
        // lists use postV2Request, and params is passed as given.
        OkGoUtils.getV2Request(
            "http://api.example/api/Index/getSchoolList",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                // Left empty, so starting a request changes no view state here.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
                // plain class reference would lose to erasure; it has to match the shape the
                // server returns for this endpoint.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<ShopInfoBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The result arrives typed only as V2GeneralResult<*>, so the ShopInfoBean
                    // element type chosen above is not visible in this call's signature.
                    mPresenterView.getDataListSuccess(v2GeneralResult, index)
                }

                override fun onRequestFinish() {
                    // The safe calls make this do nothing when the fragment or its view is gone,
                    // and the layout is looked up by the stfLayout id on each finish rather than
                    // held.
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                        // The two checks are independent, so if a refresh and a load-more are both
                        // active, both are ended.
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Errors carry the same index as successes, so both outcomes of one request
                    // are reported under the caller's index.
                    mPresenterView?.getDataListError(simpleResponse, index)
                }
            })
    }

    /**
     * 获取商铺下课程列表
     */
    fun getShopGoodsDataList(params: Map<String, String>, index: Int) {
        // The string argument here is the same one getMarketingCourseDataList passes, just as
        // getShopDataList and getProjectToJoinDataList share theirs.
        OkGoUtils.postV2Request(
            "http://api.example/api/Index/courseList",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // Courses under a shop parse as GoodsInfoBean, not as MarketingCourseInfoBean,
                // even though both requests share the same string argument.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<GoodsInfoBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getDataListSuccess(v2GeneralResult, index)
                }

                override fun onRequestFinish() {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse, index)
                }
            })
    }

    /**
     * Fetches the project list with a GET, parsing the items as ProjectInfoBean and reporting
     * through the same fragment methods as the other lists.
     */
    fun getProjectToJoinDataList(params: Map<String, String>, index: Int) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Business/projectList",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // Only this type argument and the request setup set this method apart from the
                // others.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getDataListSuccess(v2GeneralResult, index)
                }

                override fun onRequestFinish() {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse, index)
                }
            })
    }

    /***********************************************************************************************
     * 营销课程列表
     **********************************************************************************************/
    fun getMarketingCourseDataList(params: Map<String, String>, index: Int) {
        // Marketing courses are posted to a different endpoint from shop courses and parsed as
        // MarketingCourseInfoBean below.
        OkGoUtils.postV2Request(
            "http://api.example/api/Business/businessCourseList",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<MarketingCourseInfoBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getDataListSuccess(v2GeneralResult, index)
                }

                override fun onRequestFinish() {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse, index)
                }
            })
    }

    /***********************************************************************************************
     * 视频列表
     **********************************************************************************************/
    fun getShortVideoDataList(params: Map<String, String>, index: Int) {
        // Video clips are the only list that uses this string argument.
        OkGoUtils.postV2Request(
            "http://api.example/api/Business/videoClipList",
            "BUSINESS_VIDEO_CLIP_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun getResultType(): Type {
                    // Items parse as VideoCaseInfoBean inside the same OutLayerInfoBean wrapper
                    // used by every other list.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<VideoCaseInfoBean>>>>() {

                    }.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getDataListSuccess(v2GeneralResult, index)
                }

                override fun onRequestFinish() {
                    // This is the same finish handling as the other four callbacks, so a change to
                    // it has to be repeated in each.
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                        if (it.isRefreshing) it.finishRefresh()
                        if (it.isLoading) it.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(simpleResponse, index)
                }
            })
    }

}
