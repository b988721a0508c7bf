/*
 * Loads the VIP privilege data for the new-retail merchant screen and fetches the clock-in share
 * domain, passing each outcome to the attached MyMerchantsNewRetailVipInfoActivity. Both methods
 * follow one pattern. Each sends the caller's params through OkGoUtils and declares the response
 * shape in getResultType. On success it casts the unwrapped result, and on failure it forwards the
 * V2SimpleResponse. No state is kept between calls, so the two requests are independent.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailVipInfoActivity
import com.ixrelin.multiartplatform.merchants.entity.NewRetailMerchantsInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的VIP 特权信息
 */
class MyMerchantsNewRetailVipInfoPresenter : BasePresenterImpl<MyMerchantsNewRetailVipInfoActivity>() {

    //获取特权信息首页接口
    fun getVipInfo(params: MutableMap<String, String>){
        OkGoUtils.postV2Request("http://api.example/api/User/myNewShopIndex", "getSupermarketVipInfo", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // Unlike the share call, the VIP payload has no OutLayerInfoBean wrapper, so the
                // result is cast straight to NewRetailMerchantsInfoBean.
                return object : TypeToken<V2GeneralResult<NewRetailMerchantsInfoBean>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as NewRetailMerchantsInfoBean
                mPresenterView.getVipInfoSuccess(result)
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.getVipInfoError(error)
            }

            override fun onRequestFinish() {
            }
        })
    }

    //获取打卡分享域名地址
    fun getShareDomainUrl(params: Map<String?, String?>, type: String) {
        // The type argument is not added to params; the callback captures it and hands it back
        // unchanged on success only, while the error path drops it.
        OkGoUtils.getV2Request("http://api.example/api/Clock/url", "getClockInShareUrl", params, object :
            V2CustomizeStringCallback() {

            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only OutLayerInfoBean is checked by the cast at runtime; its ShareDomainInfoBean
                // argument depends on getResultType.
                val outLayerData = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(outLayerData, type)
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(error)
            }

            override fun onRequestFinish() {
            }
        })
    }
}
