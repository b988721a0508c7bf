/*
 * Fetches the home-page sections over HTTP and hands each parsed result to the fragment attached
 * to this presenter. Every public method issues one GET through OkGoUtils.getV2Request with an
 * anonymous V2CustomizeStringCallback. That callback supplies a Gson TypeToken describing the
 * expected payload, casts the parsed result to that same shape and forwards it to a success or
 * error method on the view. Banner, headline and red-packet requests answer the typed
 * HomeV2Fragment view, while the later requests go through the homeFragment safe cast and reach
 * only a HomeFragment. Several callbacks end pull-to-refresh or load-more in onRequestFinish, each
 * looking up its SmartRefreshLayout by id.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.HeadLineInfoBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.RecommendChatCourseBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.fragment.HomeFragment
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 描述: 首页--P
 */
class HomePresenter : BasePresenterImpl<HomeV2Fragment>() {
    /**
     * Requests the index banner list and reports to getBannerListSuccess or getBannerListError on
     * HomeV2Fragment; params are passed through to getV2Request unchanged.
     */
    fun getBannerList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://a.multiart.example/api/Index/bannerList", "bannerList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            // Gson needs the full generic type at runtime because type arguments are erased, so
            // the TypeToken subclass captures it; the cast in onRequestSuccess depends on this
            // shape matching it exactly.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BannerInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unchecked cast that assumes the parsed result matches getResultType; a null
                // callback argument or null result makes the cast to a non-null type throw instead
                // of reaching the view.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<BannerInfoBean>>
                mPresenterView.getBannerListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced with a default V2SimpleResponse, so the view's
                // error method is always given a non-null argument.
                mPresenterView?.getBannerListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * Same request and parse shape as getBannerList, but against the synthesis banner endpoint; it
     * also passes the same "bannerList" string as the second argument, and it reports to the
     * synthesis-specific view callbacks.
     */
    fun getSynthesisBannerList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://a.multiart.example/api/Synthesis/synthesisBanner", "bannerList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BannerInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<BannerInfoBean>>
                mPresenterView.getSynthesisBannerListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getSynthesisBannerListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取首页头条消息
     * */
    fun getHeadlineList(params: Map<String, String>) {
        // Loads the headline entries shown at the top of HomeV2Fragment; this is the one request
        // in this group that stops the fragment's own refresh indicator when it completes.
        OkGoUtils.getV2Request("http://a.multiart.example/api/Index/headlineList", "getHeadlineList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            // Runs after both success and error, so the refresh or load-more spinner stops either
            // way; both states are checked because either gesture may have started the reload. A
            // missing view or layout leaves refreshLayout null and skips both calls.
            override fun onRequestFinish() {
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<HeadLineInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Cast to List while the TypeToken declares MutableList; at runtime these are the
                // same erased list object, so the cast succeeds whenever the payload parsed.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<HeadLineInfoBean>>
                mPresenterView.getHeadlineListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getHeadlineListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取红包活动列表
     * */
    fun getPlatRedPacketNewsList(params: Map<String, String>) {
        // Loads the red-packet activity list; its second argument is the same "getHotProjectList"
        // string that getHotProjectList passes.
        OkGoUtils.getV2Request("http://a.multiart.example/api/Redpack/redPacketActivityList", "getHotProjectList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // Unlike the headline request, this looks up smart_refresh in the parent
                // fragment's view, so it only stops a spinner when HomeV2Fragment is nested in a
                // fragment whose layout holds that id; with no parent nothing is finished.
                val refreshLayout = mPresenterView?.parentFragment?.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>
                mPresenterView.getPlatRedPacketNewsListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPlatRedPacketNewsListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * HomeFragment (the older home page) also runs on this presenter; the requests below answer
     * it. The attached view is read untyped, so any other view simply gets no callback.
     */
    private val homeFragment: HomeFragment?
        get() = (this as BasePresenterImpl<*>).mPresenterView as? HomeFragment

    /** Ends HomeFragment's pull-to-refresh once one of its section requests is done. */
    private fun finishHomeRefresh() {
        // HomeFragment's refresh layout uses the id stfLayout rather than smart_refresh; when the
        // attached view is not a HomeFragment, or its view is gone, the lookup yields null and
        // nothing is finished.
        val refreshLayout = homeFragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
        if (refreshLayout?.isRefreshing == true) {
            refreshLayout.finishRefresh()
        }
        if (refreshLayout?.isLoading == true) {
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * 获取热门案例列表
     */
    fun getHotProjectList(params: Map<String, String>) {
        // Loads hot projects for HomeFragment using the URL from UrlConstants; when the attached
        // view is HomeV2Fragment the request still runs, but its result reaches no view.
        OkGoUtils.getV2Request(UrlConstants.API_BUSINESS_HOT_PROJECT_LIST, "getHotProjectList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // Each HomeFragment section request ends the shared refresh here, so the spinner
                // stops when the first of the concurrent section requests completes, not the last.
                finishHomeRefresh()
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<ProjectInfoBean>>
                // Safe call through homeFragment: the result is dropped silently if the presenter
                // is not bound to a HomeFragment.
                homeFragment?.getHotProjectListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                homeFragment?.getHotProjectListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取热门视频列表
     */
    fun getHotVideoList(params: Map<String, String>) {
        // Loads hot video cases for HomeFragment; it follows the same finish, parse and forward
        // pattern as getHotProjectList.
        OkGoUtils.getV2Request(UrlConstants.API_BUSINESS_HOT_VIDEO_LIST, "getHotVideoList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                finishHomeRefresh()
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<VideoCaseInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<VideoCaseInfoBean>>
                homeFragment?.getHotVideoListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                homeFragment?.getHotVideoListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取热门业务课程列表
     */
    fun getHotBusinessList(params: Map<String, String>) {
        // Loads hot online business courses for HomeFragment, parsed as a list of
        // OnlineCourseInfoBean.
        OkGoUtils.getV2Request(UrlConstants.API_BUSINESS_HOT_BUSINESS_LIST, "getHotBusinessList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                finishHomeRefresh()
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<OnlineCourseInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<OnlineCourseInfoBean>>
                homeFragment?.getHotBusinessListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                homeFragment?.getHotBusinessListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取平台打卡记录
     */
    fun getSignRecordList(params: Map<String, String>) {
        // Loads the platform sign-in record list for HomeFragment, parsed as a list of
        // SignInfoBean.
        OkGoUtils.getV2Request(UrlConstants.API_INDEX_SIGN_RECORD, "getSignRecordList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                finishHomeRefresh()
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<SignInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<SignInfoBean>>
                homeFragment?.getSignRecordListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                homeFragment?.getSignRecordListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取打卡信息
     */
    fun getSignInfo(params: Map<String, String>) {
        // Loads the current sign-in information for HomeFragment; it also stops the shared refresh
        // when done.
        OkGoUtils.getV2Request(UrlConstants.API_INDEX_SIGN_INFO, "getSignInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                finishHomeRefresh()
            }

            override fun getResultType(): Type {
                // This payload is a single OutSignLayerInfoBean placed directly in the result, not
                // an OutLayerInfoBean list wrapper, so the cast below uses that bare type.
                return object : TypeToken<V2GeneralResult<OutSignLayerInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutSignLayerInfoBean
                homeFragment?.getSignInfoSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                homeFragment?.getSignInfoError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * 获取我的打卡列表
     */
    fun getMyClockInList(params: Map<String, String>) {
        // Loads the user's own clock-in list; its onRequestFinish is empty, so a refresh spinner
        // is not stopped by this request.
        OkGoUtils.getV2Request(UrlConstants.API_CLOCK_MY_CLOCK_LIST, "getMyClockInList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<MyClockInShopBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<List<MyClockInShopBean>>
                homeFragment?.getMyClockInListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Unlike most error handlers here, this one forwards simpleResponse as received,
                // so HomeFragment's handler can get null.
                homeFragment?.getMyClockInListError(simpleResponse)
            }
        })
    }

    /**
     * 获取聊天室推荐课程（打卡弹窗里的直播课）
     */
    fun getChatRecommendCourse(params: Map<String, String>) {
        // Loads the recommended chat-room course shown in the clock-in popup; it does not touch
        // refresh state.
        OkGoUtils.getV2Request(UrlConstants.API_CHAT_RECOMMEND_COURSE, "getChatRecommendCourse", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun getResultType(): Type {
                // The inner type is nullable, meaning the wrapper may carry no course; the success
                // handler receives that null inside the wrapper rather than an error.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<RecommendChatCourseBean?>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<RecommendChatCourseBean?>
                homeFragment?.getChatRecommendCourseSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // This one also passes the error response through without a default, so a null can
                // reach getChatRecommendCourseError.
                homeFragment?.getChatRecommendCourseError(simpleResponse)
            }
        })
    }
}
