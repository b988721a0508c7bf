/*
 * Loads and updates a marketing-platform course page for MarketingGoodsDetailActivity. Each public
 * method sends one request through OkGoUtils, passing the caller's params map and an anonymous
 * V2CustomizeStringCallback. In that callback, getResultType gives the Gson generic type for the
 * response, and onRequestSuccess casts the parsed result back to that shape before calling the
 * matching success method on mPresenterView. Failures call the matching error method with the
 * V2SimpleResponse. Course and trade details are sent as POST, while collect, cancel-collect,
 * share-domain and service-check requests are sent as GET. The presenter keeps no state between
 * calls, so the methods can run in any order.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingGoodsDetailActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.entity.TradeInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * function:营销平台商品详情
 */
class MarketingGoodsDetailPresenter : BasePresenterImpl<MarketingGoodsDetailActivity>() {
    /**
     * 获取课程详情
     */
    fun getGoodsDetails(params: Map<String, String>) {
        // The params map goes straight to OkGoUtils as given and is not checked or changed here.
        OkGoUtils.postV2Request("https://api.marketing-platform.example/api/Index/courseInfo", "getGoodsDetails", params, object : V2CustomizeStringCallback() {
            // TypeToken keeps the full nested generic type, which a plain class literal would lose
            // to erasure. The cast in onRequestSuccess only holds while it names this same type.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<GoodsInfoBean>>>() {

                }.type
            }

            // At runtime this cast checks only the outer OutLayerInfoBean class. The GoodsInfoBean
            // argument is trusted from the TypeToken above.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as OutLayerInfoBean<GoodsInfoBean>
                mPresenterView.getGoodsDetailsSuccess(result)
            }

            // Because of ?. the error callback is skipped when mPresenterView is null.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getGoodsDetailsError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    /**
     * 获取交易详情
     */
    fun getTradeDetails(params: Map<String, String>) {
        // Works the same way as getGoodsDetails, but against the trade info endpoint. The payload
        // is typed as OutLayerInfoBean<TradeInfoBean> and reported through the trade callbacks.
        OkGoUtils.postV2Request("https://api.marketing-platform.example/api/Index/tradeInfo", "getTradeDetails", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<TradeInfoBean>>>() {

                }.type
            }

            // Keep this cast and the TypeToken above in step. Because of erasure, a mismatch in
            // the inner type would pass here and fail only when the view reads the TradeInfoBean
            // content.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as OutLayerInfoBean<TradeInfoBean>
                mPresenterView.getTradeDetailsSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getTradeDetailsError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    /**
     * 收藏课程
     */
    fun addCollection(params: Map<String, String>) {
        // Sent as GET, and it passes the same second argument as cancelCollection. The response is
        // not unpacked here.
        OkGoUtils.getV2Request("https://api.marketing-platform.example/api/Index/collect", "API_BUSINESS_INTEND_APPLY", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // The star projection gives the response envelope but no concrete class
                        // for its result field. The view only gets the whole V2GeneralResult
                        // anyway.
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    // The whole envelope is handed over as is, so the view decides which fields to
                    // read.
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.addCollectionSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.addCollectionError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }

    /**
     * 取消收藏
     */
    fun cancelCollection(params: Map<String, String>) {
        // Mirrors addCollection against the cancel endpoint, with the same second argument and the
        // same untyped response handling.
        OkGoUtils.getV2Request("https://api.marketing-platform.example/api/Index/cancelCollect", "API_BUSINESS_INTEND_APPLY", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.cancelCollectionSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.cancelCollectionError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }

    /**
     * 获取分享域名
     */
    fun getShareDomainUrl(params: Map<String, String>, type: String) {
        // The type argument is not sent with the request. It is captured by the callback and
        // handed back unchanged with the result, so the view gets back the same value it passed
        // in.
        OkGoUtils.getV2Request("https://api.marketing-platform.example/api/Clock/url", "getClockInShareUrl", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only the outer OutLayerInfoBean class is checked here. The ShareDomainInfoBean
                // argument relies on the TypeToken above.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(bean, type)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    /***
     * 判断是否可以点击顾问服务
     */
    fun checkOrderCourseIsService(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://api.marketing-platform.example/api/Order/courseIsService", "checkOrderCourseIsService", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // The result is parsed as OutLayerInfoBean<String>, but the success
                        // callback gets the whole V2GeneralResult, so the view has to unpack and
                        // cast it itself.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.checkOrderCourseIsServiceSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.checkOrderCourseIsServiceError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }

}
