/*
 * Sends the marketing course detail screen's four GET requests and hands each outcome to the
 * attached WisdomMarketingCourseDetailActivity. The four requests fetch the course details, add a
 * collection, cancel a collection and fetch the share domain URL. Each call passes a URL, a string
 * key, the caller's params and an anonymous V2CustomizeStringCallback to OkGoUtils.getV2Request.
 * In each callback getResultType names the reply's full generic type, and onRequestSuccess either
 * casts the result to match it or passes the whole wrapper on. Errors go to the matching view
 * error method, and the start and finish callbacks are empty.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *描述：商学院 营销规划课程详情
 */
class WisdomMarketingCourseDetailPresenter : BasePresenterImpl<WisdomMarketingCourseDetailActivity>() {


    /**
     * Params are forwarded unchanged, so the caller supplies every request field, and the view
     * hears back only through getDetailsSuccess or getDetailsError.
     */
    fun getDetails(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Business/businessCourseInfo", "BUSINESS_SCHEME_INFO", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // At runtime only the raw OutLayerInfoBean class is checked, because the
                    // MarketingCourseInfoBean argument is erased; that the payload really holds
                    // that bean rests on the TypeToken in getResultType.
                    val result = v2GeneralResult?.result as OutLayerInfoBean<MarketingCourseInfoBean>
                    (mPresenterView as WisdomMarketingCourseDetailActivity).getDetailsSuccess(result)
                }

                override fun onRequestFinish() {}

                // The error path uses a safe call, so an error after the view has gone is dropped.
                // The success paths cast to a non-null type and would throw instead.
                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.getDetailsError(error)
                }

                // An anonymous TypeToken subclass keeps the nested generic arguments, so this Type
                // spells out V2GeneralResult of OutLayerInfoBean of MarketingCourseInfoBean and
                // must stay in step with the cast in onRequestSuccess.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MarketingCourseInfoBean>>>() {}.type
                }
            })
    }

    /**
     * The reply type leaves the payload open, so the view receives the whole V2GeneralResult
     * rather than a typed bean; cancelCollection passes the same string key.
     */
    fun addCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Index/collect", "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {
                // The !! turns a null wrapper into a NullPointerException here, so
                // addCollectionSuccess only ever receives a non-null result.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomMarketingCourseDetailActivity).addCollectionSuccess(v2GeneralResult!!)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>?>() {}.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    // Error callbacks reach mPresenterView without a cast, so its declared type
                    // already exposes these view methods.
                    mPresenterView?.addCollectionError(error)
                }
                override fun onRequestFinish() {}
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }
            })
    }

    /**
     * Mirrors addCollection with the cancelCollect URL; the view tells the two apart only by which
     * success or error method is called.
     */
    fun cancelCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Index/cancelCollect",
            "API_BUSINESS_INTEND_APPLY",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomMarketingCourseDetailActivity).cancelCollectionSuccess(
                        v2GeneralResult!!
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>?>() {}.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.cancelCollectionError(error)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {}

            })
    }

    /**
     * Uses the same URL and key as the project detail presenter, and reports to the
     * getClockInShareUrl view methods despite this method's name.
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/url", "getClockInShareUrl", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // As with the details call, only the raw class is checked here, and the
                    // ShareDomainInfoBean payload rests on the matching TypeToken.
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as WisdomMarketingCourseDetailActivity).getClockInShareUrlSuccess(
                        result
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {
                    }.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(
                        error
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {}
            })
    }
}
