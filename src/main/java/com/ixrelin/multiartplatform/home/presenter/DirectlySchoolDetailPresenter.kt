/*
 * Fetches school detail, adds or removes the school from the user's collection, and requests a
 * share link, all as GET calls through OkGoUtils, with results routed to
 * DirectlySchoolDetailActivity through mPresenterView. The detail and share-link callbacks cast
 * result to an OutLayerInfoBean wrapper that matches their getResultType. The two collection calls
 * forward the whole V2GeneralResult with a wildcard type, so the activity inspects it itself.
 * Errors reach the matching ...Error method as a V2SimpleResponse. Nothing is kept between calls,
 * and the start and finish hooks are empty.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 直营学校详情Presenter
 */
class DirectlySchoolDetailPresenter:BasePresenterImpl<DirectlySchoolDetailActivity>() {

    fun getStoreDetail(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Index/schoolInfo", "PROJECT_ORDER", params
                , object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast must match the OutLayerInfoBean<ShopInfoBean> in getResultType; only
                // the outer class is checked at runtime, because of erasure.
                val info = v2GeneralResult?.result
                        as OutLayerInfoBean<ShopInfoBean>
                mPresenterView.getStoreDetailSuccess(info)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getStoreDetailError(simpleResponse)
            }

            // The anonymous TypeToken subclass keeps the full nested generic type, which a class
            // literal would lose, so the ShopInfoBean type inside the wrapper survives for
            // parsing.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShopInfoBean>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * Adding and cancelling use the same request shape and the same second argument to OkGoUtils,
     * and differ only in endpoint and in the view callbacks they reach.
     */
    fun addCollection(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Index/collect","API_BUSINESS_INTEND_APPLY",params,object:
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.addCollectionSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.addCollectionError(simpleResponse)
            }

            override fun getResultType(): Type {
                // No payload type is declared, so result is left for the activity to interpret.
                return object :TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }

    fun cancelCollection(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Index/cancelCollect","API_BUSINESS_INTEND_APPLY",params,object:
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.cancelCollectionSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.cancelCollectionError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object :TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * This is the same share-link request as in ComprehensiveSureOrderPresenter, here reporting to
     * getClockInShareUrlSuccess and getClockInShareUrlError on this activity.
     */
    fun getShareDomainUrl(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Clock/url","getClockInShareUrl",params,object:
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast checks only OutLayerInfoBean; its type argument relies on the matching
                // TypeToken in getResultType.
                val body = v2GeneralResult?.result
                        as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(body)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }
}
