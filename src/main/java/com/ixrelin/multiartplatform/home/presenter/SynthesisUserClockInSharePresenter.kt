/*
 * Fetches and submits shop clock-in data for SynthesisUserClockInShareActivity, with one public
 * method per backend call. Each method passes its params map to OkGoUtils together with an
 * anonymous V2CustomizeStringCallback, and only submitShopClockIn uses POST. The callback's
 * getResultType gives the Gson type used to parse the response. onRequestSuccess casts the parsed
 * result back to that same type and hands it to the matching Success method on mPresenterView,
 * while failures go to the matching Error method. The two list requests also stop the view's
 * SmartRefreshLayout spinners in onRequestFinish.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.activity.SynthesisUserClockInShareActivity
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.home.entity.ParentDynamicInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Binds to SynthesisUserClockInShareActivity through BasePresenterImpl, which supplies
 * mPresenterView. The class declares no fields of its own, so each method only forwards its params
 * and routes one response back to the view.
 */
class SynthesisUserClockInSharePresenter : BasePresenterImpl<SynthesisUserClockInShareActivity>() {

    /**
     * 获取商家打卡信息
     */
    fun getShopClockInInfo(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/clockInfo",
            "getShopClockInInfo",
            params,
            object :
                V2CustomizeStringCallback() {
                // This type must match the cast in onRequestSuccess. Because of erasure, that cast
                // checks only the outer class, so a mismatched inner type would fail later, where
                // the view reads the fields.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShopClockInInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    // V2GeneralResult is star-projected here, so this unchecked cast restores the
                    // type declared in getResultType.
                    val bean = baseResponse?.result as OutLayerInfoBean<ShopClockInInfoBean>
                    mPresenterView.getShopClockInInfoSuccess(bean)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    // Forwards the error response as received, including null. Most other methods
                    // here substitute an empty V2SimpleResponse instead.
                    mPresenterView?.getShopClockInInfoError(baseResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * 用户提交商家打卡
     */
    fun submitShopClockIn(params: Map<String, String>) {
        // Sent as a POST through postV2Request, unlike the GET calls elsewhere in this class.
        OkGoUtils.postV2Request(
            "http://api.example/api/Clock/addClockRecordDesc",
            "submitShopClockIn",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<SubmitClockInResultBean>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val bean = baseResponse?.result as SubmitClockInResultBean
                    mPresenterView.submitShopClockInSuccess(bean)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    // A null error response is replaced by a new V2SimpleResponse, so
                    // submitShopClockInError always receives a non-null object.
                    mPresenterView?.submitShopClockInError(baseResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * 打卡分享链接
     */
    fun getClockInShareUrl(params: MutableMap<String, String>) {
        // Uses the same endpoint and result type as
        // ToReceiveRedPacketNotScopePresenter.getShareDomainUrl, but delivers the result to this
        // class's view.
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val result = baseResponse?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(result)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(baseResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * 获取门店详情
     */
    fun getStoreDetail(params: MutableMap<String, String>) {
        // The result wraps a ComprehensiveSchoolInfoBean and is delivered whole to
        // getStoreDetailSuccess.
        OkGoUtils.getV2Request(
            "http://api.example/api/Synthesis/synthesisInfo",
            "PROJECT_ORDER",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ComprehensiveSchoolInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val bean = baseResponse?.result as OutLayerInfoBean<ComprehensiveSchoolInfoBean>
                    mPresenterView.getStoreDetailSuccess(bean)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    mPresenterView?.getStoreDetailError(baseResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * 精品课程列表
     */
    fun getHotCourseList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Synthesis/hotCourse",
            "getHotBusinessList",
            params,
            object :
                V2CustomizeStringCallback() {
                // The inner type is a MutableList, so the whole course list arrives inside a
                // single OutLayerInfoBean.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val bean =
                        baseResponse?.result as OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>
                    mPresenterView.getHotCourseListSuccess(bean)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    mPresenterView?.getHotCourseListError(baseResponse ?: V2SimpleResponse())
                }

                // Looks up the refresh layout by id on each finish rather than holding a
                // reference. If mPresenterView is null or has no R.id.smart_refresh view, nothing
                // happens.
                override fun onRequestFinish() {
                    val refreshLayout: SmartRefreshLayout? =
                        mPresenterView?.findViewById(R.id.smart_refresh)
                    if (refreshLayout != null) {
                        // Each finish call runs only while its own animation is active. For
                        // example, after a pull-down refresh, finishRefresh stops that spinner and
                        // the idle load-more state is left alone.
                        if (refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }

    /**
     * 获取家长动态打卡列表
     */
    fun getParentDynamicList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Synthesis/momentList",
            "getHotProjectList",
            params,
            object :
                V2CustomizeStringCallback() {
                // The wrapper here is OutLayerParentDynamicInfoBean rather than OutLayerInfoBean,
                // and the cast in onRequestSuccess must use the same wrapper.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(baseResponse: V2GeneralResult<*>?) {
                    val bean =
                        baseResponse?.result as OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>
                    mPresenterView.getParentDynamicListSuccess(bean)
                }

                override fun onRequestError(baseResponse: V2SimpleResponse?) {
                    mPresenterView?.getParentDynamicListError(baseResponse ?: V2SimpleResponse())
                }

                // Repeats the getHotCourseList cleanup on the same smart_refresh layout. If both
                // list requests run during one refresh, whichever finishes first stops the
                // spinner.
                override fun onRequestFinish() {
                    val refreshLayout: SmartRefreshLayout? =
                        mPresenterView?.findViewById(R.id.smart_refresh)
                    if (refreshLayout != null) {
                        if (refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }
}
