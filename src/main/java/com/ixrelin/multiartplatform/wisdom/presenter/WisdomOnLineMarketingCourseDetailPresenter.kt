/*
 * Loads the data for the online marketing course detail screen by sending HTTP requests through
 * OkGoUtils and handing each parsed reply to a matching method on
 * WisdomOnLineMarketingCourseDetailActivity. Each public method builds one anonymous
 * V2CustomizeStringCallback. Its getResultType tells the parser the full generic reply shape. Its
 * onRequestSuccess unwraps the result and casts it to that shape, and its onRequestError sends the
 * V2SimpleResponse to an error method where one exists. The class keeps no state of its own beyond
 * the attached view. Requests are independent, so the activity may call them in any order, and the
 * two list loaders also settle the screen's pull-to-refresh layout when they finish.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.WisdomOnLineMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.ixrelin.multiartplatform.home.entity.RecommendChatCourseBean
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.xmchat.entity.ChatAvatarBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * mPresenterView comes from BasePresenterImpl and is typed to the activity. Every success handler
 * uses a non-null cast on it, so a reply that arrives while the view is null would throw. The
 * error handlers use a safe call instead and are skipped in that case.
 */
class WisdomOnLineMarketingCourseDetailPresenter : BasePresenterImpl<WisdomOnLineMarketingCourseDetailActivity>() {

    /**
     * Fetches the course detail record and delivers it to getDetailsSuccess or getDetailsError,
     * passing the caller's params through unchanged.
     */
    fun getDetails(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://a.courseplatform.example/api/Business/onlineBusinessCourseInfo",
            "API_ONLINE_COURSE_INFO",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast checks only the OutLayerInfoBean class at runtime, because generic
                    // arguments are erased. If v2GeneralResult or its result is null, the cast to
                    // a non-null type throws rather than passing null to the view.
                    val result: OutLayerInfoBean<OnlineCourseInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<OnlineCourseInfoBean>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getDetailsSuccess(result)

                }

                override fun getResultType(): Type {
                    // An anonymous TypeToken subclass keeps the nested generic type,
                    // V2GeneralResult of OutLayerInfoBean of OnlineCourseInfoBean, so Gson can
                    // build the inner beans instead of plain maps.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OnlineCourseInfoBean>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Failures are passed to the view as the raw V2SimpleResponse, so the activity
                    // decides how to report them.
                    mPresenterView?.getDetailsError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

            }

        )
    }

    /**
     * Sends the same endpoint, second argument and reply type as getDetails. The only difference
     * is that the result goes to getLiveStateSuccess or getLiveStateError, so the activity can
     * treat this reply as a live state refresh.
     */
    fun getLiveState(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://a.courseplatform.example/api/Business/onlineBusinessCourseInfo",
            "API_ONLINE_COURSE_INFO",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<OnlineCourseInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<OnlineCourseInfoBean>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getLiveStateSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OnlineCourseInfoBean>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getLiveStateError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

            }

        )
    }

    /**
     * Asks the chat service for a user count. The payload is parsed as a String inside
     * OutLayerInfoBean, so any numeric handling is left to getChatUserCountSuccess.
     */
    fun getChatUserCount(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://chat.courseplatform.example/public/index.php/api/Chat/userCount",
            "getChatUserCount",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<String> = v2GeneralResult?.result as OutLayerInfoBean<String>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getChatUserCountSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {

                    }.type
                }

                // Left empty, so a failed count request never reaches the view and whatever the
                // screen last showed stays in place.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {

                }

                override fun onRequestFinish() {

                }

            }

        )
    }

    /**
     * Loads the chat avatars as a MutableList of ChatAvatarBean. As with the user count, errors
     * are dropped here and the view hears only about success.
     */
    fun getChatAvatarList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://chat.courseplatform.example/public/index.php/api/Chat/avatarList",
            "getChatAvatarList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<MutableList<ChatAvatarBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChatAvatarBean>>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getChatAvatarListSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ChatAvatarBean>>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {

                }

                override fun onRequestFinish() {

                }

            }

        )
    }

    /**
     * Loads the recommended online courses list, which the screen's refresh layout can drive for
     * both refresh and load-more.
     */
    fun getRecommendCourseList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://chat.courseplatform.example/public/index.php/api/Chat/getMoreOnlineCourse",
            "getRecommendCourseList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<MutableList<RecommendChatCourseBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RecommendChatCourseBean>>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getRecommendCourseListSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RecommendChatCourseBean>>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getRecommendCourseListError(simpleResponse)
                }

                // When the request finishes, this stops the refresh layout's spinner. Only the
                // state that is active is finished: for a pull-down it calls finishRefresh, and
                // for a pull-up it calls finishLoadMore.
                override fun onRequestFinish() {
                    // Looks up the layout by R.id.stfLayout on the activity each time. If the view
                    // is detached or has no such view, the null-safe checks below do nothing.
                    val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }

        )
    }

    /**
     * Loads the marketing case courses as CaseInfoBean items, using the same success, error and
     * refresh-settling pattern as getRecommendCourseList. Because both methods share
     * R.id.stfLayout, whichever request finishes first will stop the spinner.
     */
    fun getCaseCourseList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://chat.courseplatform.example/public/index.php/api/Chat/getMarketingCourse",
            "getCaseCourseList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<MutableList<CaseInfoBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CaseInfoBean>>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getCaseCourseListSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CaseInfoBean>>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCaseCourseListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }

        )
    }


    /**
     * Requests the share domain info and reports it through the activity's clock-in share
     * callbacks, getClockInShareUrlSuccess and getClockInShareUrlError, despite this method's
     * name.
     */
    fun getShareDomainUrl(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://a.courseplatform.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result: OutLayerInfoBean<ShareDomainInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getClockInShareUrlSuccess(result)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            }

        )
    }

    /**
     * Unlike the other methods, this one sends its params with postV2Request instead of
     * getV2Request.
     */
    fun getPublishUrl(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://pili.courseplatform.example/pili/getPublishUrl",
            "getPublishUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // Hands the whole V2GeneralResult to the view without unwrapping or casting it, so
                // null handling and reading the String result are left to getPublishUrlSuccess.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomOnLineMarketingCourseDetailActivity).getPublishUrlSuccess(v2GeneralResult)

                }

                override fun getResultType(): Type {
                    // The reply's result is parsed as a plain String rather than wrapped in
                    // OutLayerInfoBean, matching the unwrapped handoff above.
                    return object : TypeToken<V2GeneralResult<String>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getPublishUrlError(simpleResponse)
                }

                override fun onRequestFinish() {

                }
            }

        )
    }
}
