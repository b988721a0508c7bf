/*
 * Backs two project detail pages: it is typed to WisdomProjectToJoinV2DetailActivity and also
 * reaches WisdomProjectToJoinDetailActivity. For the V2 page it sends four GET requests through
 * OkGoUtils.getV2Request and answers through typed view methods: details, collection add and
 * cancel, and the share domain URL. For the older page it posts an intent application whose
 * results go out through a safe cast. Each request pairs a getResultType TypeToken with what
 * onRequestSuccess does with the result, so the two must describe the same type. Errors go to the
 * matching view error method through a null-safe call.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * The type argument fixes mPresenterView as the V2 page; reaching the older page needs the
 * star-projected cast in oldDetailActivity.
 */
class WisdomProjectToJoinDetailPresenter : BasePresenterImpl<WisdomProjectToJoinV2DetailActivity>() {


    fun getDetails(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Business/projectInfo",
            "BUSINESS_SCHEME_INFO",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only the raw OutLayerInfoBean class is checked at runtime; that the payload
                    // is a ProjectInfoBean rests on getResultType.
                    val result = v2GeneralResult?.result as OutLayerInfoBean<ProjectInfoBean>
                    (mPresenterView as WisdomProjectToJoinV2DetailActivity).getDetailsSuccess(result)
                }

                override fun onRequestFinish() {}

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.getDetailsError(error)
                }

                // The ? marks inside the TypeToken exist only in Kotlin and leave the Java Type
                // unchanged, so Gson sees the same type the success cast assumes.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ProjectInfoBean?>?>>() {}.type
                }
            })
    }

    /**
     * Uses the same collect URL and string key as the course presenter; cancelCollection below
     * passes that key too.
     */
    fun addCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Index/collect",
            "API_BUSINESS_INTEND_APPLY",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                // Unlike the course presenter, the wrapper goes on without !!, so a null result
                // reaches addCollectionSuccess, whose parameter must therefore be nullable.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomProjectToJoinV2DetailActivity).addCollectionSuccess(v2GeneralResult)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>?>() {}.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.addCollectionError(
                        error
                    )
                }

                override fun onRequestFinish() {}
            })
    }

    fun cancelCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Index/cancelCollect",
            "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {

                // Also passes the possibly null wrapper; the view sees the raw V2GeneralResult
                // because the reply type leaves its payload open.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as WisdomProjectToJoinV2DetailActivity).cancelCollectionSuccess(
                        v2GeneralResult
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>?>() {}.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.cancelCollectionError(
                        error
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {}

            })
    }

    /**
     * Same endpoint and key as getShareDomainUrl in the course presenter; the outcome arrives at
     * getClockInShareUrlSuccess or getClockInShareUrlError.
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Clock/url", "getClockInShareUrl", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    (mPresenterView as WisdomProjectToJoinV2DetailActivity).getClockInShareUrlSuccess(
                        result
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean?>?>>() {}.type
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(
                        error
                    )
                }

                override fun onRequestFinish() {}



            })
    }

    /**
     * Posts the intent application of WisdomProjectToJoinDetailActivity (the older detail page,
     * which also runs on this presenter); the result goes back to it untyped.
     */
    fun submitIntendApply(params: Map<String, String>) {
        // Unlike the other four calls here, this one is a POST and takes its URL from
        // UrlConstants; its string key matches the one the collection calls pass.
        OkGoUtils.postV2Request(UrlConstants.API_BUSINESS_INTEND_APPLY, "API_BUSINESS_INTEND_APPLY", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // When the attached view is the V2 page, oldDetailActivity is null and this
                // result, like the error below, is dropped without notice.
                oldDetailActivity?.submitIntendApplySuccess(v2GeneralResult)
            }

            override fun getResultType(): Type {
                // No view code casts the payload, so the open V2GeneralResult type is enough here.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                oldDetailActivity?.submitIntendApplyError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    /** The attached view read untyped, as the older detail page; null for any other view. */
    private val oldDetailActivity: WisdomProjectToJoinDetailActivity?
        get() = (this as BasePresenterImpl<*>).mPresenterView as? WisdomProjectToJoinDetailActivity
}
