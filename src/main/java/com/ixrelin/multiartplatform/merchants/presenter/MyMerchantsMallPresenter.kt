/*
 * Loads the data for MyMerchantsMallActivity through two independent requests made with
 * OkGoUtils.getV2Request. getMerchantsDetailInfo parses a bare MyMerchantsCenterInfoBean, while
 * getShareDomainUrl parses a ShareDomainInfoBean wrapped in OutLayerInfoBean. Each callback
 * reports success or error to its own pair of activity methods. Unlike the list presenters,
 * neither one touches a refresh layout, and this code requires no order between the two calls.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallActivity
import com.ixrelin.multiartplatform.merchants.entity.MyMerchantsCenterInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsMallPresenter:BasePresenterImpl<MyMerchantsMallActivity>() {
    fun getMerchantsDetailInfo(params:Map<String,String>){
        OkGoUtils.getV2Request("https://api.merchant-app.example/api/User/myShopIndex","PROJECT_ORDER",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Here the result is the bean itself, not wrapped in OutLayerInfoBean, so the
                // TypeToken and cast name MyMerchantsCenterInfoBean directly. A null result throws
                // before the view is called.
                var bean = (v2GeneralResult?.result ?: throw NullPointerException("null cannot be cast to non-null type com.ixrelin.multiartplatform.merchants.entity.MyMerchantsCenterInfoBean")) as MyMerchantsCenterInfoBean
                //获取到解析后的数据
                mPresenterView.getMerchantsDetailInfoSuccess(bean)
            }

            override fun getResultType(): Type {

                return object :TypeToken<V2GeneralResult<MyMerchantsCenterInfoBean>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getMerchantsDetailInfoError(simpleResponse)
            }

            // Both the start and finish hooks are left empty, so this screen gets no loading or
            // refresh feedback from the presenter.
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }
        })
    }
    /**
     * The outcome goes to getClockInShareUrlSuccess or getClockInShareUrlError, not to a method
     * named after getShareDomainUrl.
     */
    fun getShareDomainUrl(params:Map<String,String>){
        OkGoUtils.getV2Request("https://api.merchant-app.example/api/Clock/url","getClockInShareUrl",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // A null result throws before the activity is called. The cast does not verify the
                // wrapped ShareDomainInfoBean type.
                var bean = (v2GeneralResult?.result ?: throw NullPointerException("null cannot be cast to non-null type com.ixrelin.multiartplatform.entity.OutLayerInfoBean<com.ixrelin.multiartplatform.entity.ShareDomainInfoBean>")) as OutLayerInfoBean<ShareDomainInfoBean>
                //获取到解析后的数据
                mPresenterView.getClockInShareUrlSuccess(bean)
            }

            override fun getResultType(): Type {

                // Must stay in step with the cast in onRequestSuccess, since the parser builds
                // whatever type is declared here.
                return object :TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }
        })
    }
}
