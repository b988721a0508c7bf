/*
 * Loads data for the mall QR code screen: the merchant's shop code and a share link. Each one
 * comes from a single OkGoUtils.getV2Request call with an anonymous V2CustomizeStringCallback. The
 * callback's getResultType names the shape of the reply, and its success and error hooks pass the
 * outcome straight to the attached MyMallQCodeActivity. The two methods keep no state of their
 * own, so they can be called separately or in any order.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMallQCodeActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 商城二维码 activity 数据交互控制器
 */
class MyMallQCodePresenter : BasePresenterImpl<MyMallQCodeActivity>() {
    /**
     * 获取商家二维码数据
     *
     * @param params
     */
    fun getMerchantsQCodeInfo(params: MutableMap<String, String>) {
        // The caller's params map is passed to the request as given, and results arrive only
        // through the callback below, not as a return value.
        OkGoUtils.getV2Request(
                "https://a.example/api/User/getShopCode",
                "getMerchantsQCodeInfo",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    // The star projection leaves the payload untyped, so the whole V2GeneralResult
                    // is handed on and the activity unpacks it.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.getMerchantsQCodeInfoSuccess(v2GeneralResult)
                    }

                    // The view is checked for null before use, and a null simpleResponse is passed
                    // on as it is.
                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            mPresenterView.getMerchantsQCodeInfoError(simpleResponse)
                        }
                    }

                    override fun onRequestFinish() {

                    }
                }
        )
    }

    /**
     * 获取打卡分享链接
     *
     * @param params
     */
    fun getShareDomainUrl(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "https://a.example/api/Clock/url",
                "getClockInShareUrl",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    // The anonymous TypeToken subclass keeps the full nested generic type at
                    // runtime, which erasure would otherwise drop.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The cast is unchecked because of erasure and matches the type named in
                        // getResultType above, so the two must change together.
                        val result = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                        mPresenterView.getClockInShareUrlSuccess(result)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            mPresenterView.getClockInShareUrlError(simpleResponse)
                        }
                    }

                    override fun onRequestFinish() {

                    }
                }
        )
    }
}
