/*
 * Serves MarketingStoreDetailActivity with four requests: store detail, add collection, cancel
 * collection and share domain URL. Each method passes the caller's params to
 * OkGoUtils.getV2Request with its own endpoint and tag string. It supplies a Gson result type and
 * routes success or error to a matching activity method. None of the callbacks do anything on
 * start or finish, so any loading or refresh UI is left to the activity.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingStoreDetailActivity
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingStoreDetailPresenter : BasePresenterImpl<MarketingStoreDetailActivity>() {

    fun getStoreDetail(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://app-server.example/api/Index/schoolInfo", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The detail result is a single ShopInfoBean wrapped in OutLayerInfoBean, unlike
                // the list request, which wraps a MutableList.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShopInfoBean>>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This unchecked cast depends on the type returned just above; changing one
                // without the other breaks the success path.
                val mData: OutLayerInfoBean<ShopInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<ShopInfoBean>
                mPresenterView.getStoreDetailSuccess(mData)
            }

            override fun onRequestFinish() {}

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getStoreDetailError(simpleResponse);
            }
        })
    }

    fun addCollection(params: Map<String, String>) {
        // Adding and cancelling a collection both use the API_BUSINESS_INTEND_APPLY tag string.
        // They differ only in endpoint and in the activity callbacks they reach.
        OkGoUtils.getV2Request("http://app-server.example/api/Index/collect", "API_BUSINESS_INTEND_APPLY", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // No payload type is declared here, because success forwards the whole
                // V2GeneralResult to the activity without casting it.
                return object : TypeToken<V2GeneralResult<*>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.addCollectionSuccess(v2GeneralResult)
            }

            override fun onRequestFinish() {}

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.addCollectionError(simpleResponse);
            }
        })
    }

    fun cancelCollection(params: Map<String, String>) {
        // The cancelCollect endpoint mirrors addCollection's flow step for step.
        OkGoUtils.getV2Request("http://app-server.example/api/Index/cancelCollect", "API_BUSINESS_INTEND_APPLY", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.cancelCollectionSuccess(v2GeneralResult)
            }

            override fun onRequestFinish() {}

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.cancelCollectionError(simpleResponse);
            }
        })
    }

    fun getShareDomainUrl(params: Map<String, String>) {
        // This call uses the Clock url endpoint and the getClockInShareUrl tag, and it reports to
        // the getClockInShareUrl activity methods rather than methods named after
        // getShareDomainUrl.
        OkGoUtils.getV2Request("http://app-server.example/api/Clock/url", "getClockInShareUrl", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result is cast to the ShareDomainInfoBean wrapper that getResultType
                // declared for this request.
                val mData: OutLayerInfoBean<ShareDomainInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(mData)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse);
            }
        })
    }

}
