/*
 * Sends the confirm-order screen's requests through OkGoUtils and hands each outcome to
 * ComprehensiveSureOrderActivity via mPresenterView from BasePresenterImpl. Each method builds an
 * anonymous V2CustomizeStringCallback in which getResultType names the payload shape,
 * onRequestSuccess forwards the parsed V2GeneralResult or its cast result, and onRequestError
 * passes the V2SimpleResponse unchanged. The order and member lookups are POSTs and the share-link
 * lookup is a GET. The presenter keeps no state of its own, and its start and finish hooks do
 * nothing.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSureOrderActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 综合超市确认订单Presenter
 */
class ComprehensiveSureOrderPresenter:BasePresenterImpl<ComprehensiveSureOrderActivity>() {

    /**
     * params is sent as given; payType is read only inside getResultType, to pick how the response
     * is parsed.
     */
    fun createGoodsOrder(params:MutableMap<String,String>,payType:String){
        OkGoUtils.postV2Request("http://api.service.example/api/Synthesis/createOrder","createGoodsOrder",params,object:
            V2CustomizeStringCallback(){
            // The whole V2GeneralResult is passed on rather than a cast result, because its inner
            // type depends on payType, so the activity must cope with either shape.
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>) {
                mPresenterView.createGoodsOrderSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.createGoodsOrderError(simpleResponse)
            }

            // With payType exactly "2" the result is read as OutLayerInfoBean<String>; any other
            // value, such as "1", leaves the result type as a wildcard.
            override fun getResultType(): Type {
                if ("2" == payType){
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>(){}.type
                }
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }

    fun getSupermarketVipInfo(params:MutableMap<String,String>){
        OkGoUtils.postV2Request("http://api.service.example/api/User/shopUserInfo","getSupermarketVipInfo",params,object:
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result is cast straight to the type named in getResultType, so the two must
                // be changed together.
                val body = v2GeneralResult?.result as MySupermarketVipInfoBean
                mPresenterView.getSupermarketVipInfoSuccess(body)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getSupermarketVipInfoError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<MySupermarketVipInfoBean>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
            }

        })
    }

    fun getShareDomainUrl(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Clock/url","getClockInShareUrl",params,object:
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // At runtime this cast checks only the OutLayerInfoBean class, because the
                // ShareDomainInfoBean argument is erased, so the inner type relies on the
                // TypeToken below.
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
