/*
 * Serves MarketingQiangGouGoodsDetailActivity with two independent requests. getGoodsDetails posts
 * to the experience course info endpoint and returns OutLayerInfoBean<GoodsInfoBean>, while
 * getShareDomainUrl sends a GET and returns a bare ShareDomainInfoBean. Both use the same callback
 * pattern: getResultType gives the Gson type, onRequestSuccess casts to it and calls the view's
 * success method, and onRequestError forwards the V2SimpleResponse. The presenter stores nothing,
 * so the two calls can run in either order.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingQiangGouGoodsDetailActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * function:营销平台（抢购）商品详情
 */
class MarketingQiangGouGoodsDetailPresenter : BasePresenterImpl<MarketingQiangGouGoodsDetailActivity>() {
    /**
     * 获取课程详情
     */
    fun getGoodsDetails(params: Map<String, String>) {
        // Uses a different endpoint from the course detail in MarketingGoodsDetailPresenter, but
        // the same response type, so the view's getGoodsDetailsSuccess receives the same bean
        // class.
        OkGoUtils.postV2Request("https://api.marketing-platform.example/api/Index/experienceCourseInfo", "getGoodsDetails", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<GoodsInfoBean>>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        val result = v2GeneralResult?.result as OutLayerInfoBean<GoodsInfoBean>
                        mPresenterView.getGoodsDetailsSuccess(result)
                    }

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
     * 获取分享域名
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        OkGoUtils.getV2Request("https://api.marketing-platform.example/api/Index/getShareExperienceId", "getShareDomainUrl", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // Unlike the share-domain call in MarketingGoodsDetailPresenter, this
                        // result is the bean itself, not wrapped in OutLayerInfoBean, and no type
                        // string is passed back.
                        return object : TypeToken<V2GeneralResult<ShareDomainInfoBean>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // With no generic wrapper, this cast is checked in full at runtime. If
                        // Gson produced another class for result, it would fail here rather than
                        // later in the view.
                        val bean = v2GeneralResult?.result as ShareDomainInfoBean
                        mPresenterView.getClockInShareUrlSuccess(bean)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // Because of ?. the error callback is skipped when mPresenterView is null.
                        mPresenterView?.getClockInShareUrlError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestFinish() {

                    }

                })
    }
}
