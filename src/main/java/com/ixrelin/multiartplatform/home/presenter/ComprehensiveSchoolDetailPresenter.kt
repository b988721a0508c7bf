/*
 * Wraps the five network calls of the comprehensive school detail screen: fetching the school
 * detail, fetching its category list, adding and removing a collection, and fetching a share link.
 * Each method hands a URL, a string tag, the caller's params and an anonymous
 * V2CustomizeStringCallback to OkGoUtils.getV2Request and returns at once, and the outcome arrives
 * later through the callback. Each callback's getResultType gives the generic type the response is
 * parsed into. onRequestSuccess casts the result back to that same shape and passes it to a
 * matching success method on the attached ComprehensiveSchoolDetailActivity, while errors go to
 * the matching error method.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.SynthesisCateBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSchoolDetailActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 综合馆详情接口
 */
class ComprehensiveSchoolDetailPresenter : BasePresenterImpl<ComprehensiveSchoolDetailActivity>() {

    /**
     * 获取综合馆详情
     */
    fun getStoreDetail(params: Map<String, String>) {
        // The params map is passed through unchanged; no keys are added or checked here.
        OkGoUtils.getV2Request(
            "http://server.example/api/Synthesis/synthesisInfo", "PROJECT_ORDER", params,
            object : V2CustomizeStringCallback() {

                // Empty start and finish hooks: this request changes no view state when it begins
                // or ends.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type? {
                    // An anonymous TypeToken subclass keeps the full nested generic type at
                    // runtime, which a plain class literal would erase; the cast in
                    // onRequestSuccess must name the same shape.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ComprehensiveSchoolInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unchecked cast of the parsed payload; if v2GeneralResult is null, the null
                    // reaches a non-null cast and throws before the view is called.
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<ComprehensiveSchoolInfoBean>
                    mPresenterView.getStoreDetailSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    // The safe call skips the error report when no view is attached.
                    mPresenterView?.getStoreDetailError(simpleResponse)
                }
            })
    }

    /**
     * 获取综合分类列表
     */
    fun getComprehensiveCateList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://server.example/api/Synthesis/getCate", "PROJECT_ORDER", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type? {
                    // Parsed as a List of categories while onRequestSuccess casts to MutableList;
                    // because of erasure, only the outer OutLayerInfoBean type is checked at
                    // runtime.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<SynthesisCateBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<SynthesisCateBean>>
                    mPresenterView.getComprehensiveCateListSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getComprehensiveCateListError(simpleResponse)
                }
            })
    }

    /**
     * 收藏
     */
    fun addCollection(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://server.example/api/Index/collect", "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type? {
                    // The star projection parses only the common result envelope; no body type is
                    // declared, so nothing is cast below.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The whole envelope, possibly null, is handed to the view unchanged.
                    mPresenterView.addCollectionSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.addCollectionError(simpleResponse)
                }
            })
    }

    /**
     * 取消收藏
     */
    fun cancelCollection(params: Map<String, String>) {
        // Mirrors addCollection with the cancel URL; success passes the raw envelope to
        // cancelCollectionSuccess.
        OkGoUtils.getV2Request(
            "http://server.example/api/Index/cancelCollect", "API_BUSINESS_INTEND_APPLY", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type? {
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.cancelCollectionSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.cancelCollectionError(simpleResponse)
                }
            })
    }

    /**
     * 分享
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        // Uses its own tag and reports through the view's getClockInShareUrl methods rather than
        // names matching this method.
        OkGoUtils.getV2Request(
            "http://server.example/api/Clock/url", "getClockInShareUrl", params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type? {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }
            })
    }
}
