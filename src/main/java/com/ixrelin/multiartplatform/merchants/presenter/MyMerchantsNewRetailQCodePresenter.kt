/*
 * Fetches the clock-in share domain for the new-retail QR code screen and reports it to the
 * attached MyMerchantsNewRetailQCodeActivity. The single method sends the caller's params through
 * OkGoUtils. Its callback names the expected response type, unwraps and casts the result on
 * success, and forwards the V2SimpleResponse on failure. The start and finish hooks are empty, so
 * any loading state is left to the activity.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailQCodeActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的商家-新零售-二维码页面相关方法
 */
class MyMerchantsNewRetailQCodePresenter : BasePresenterImpl<MyMerchantsNewRetailQCodeActivity>() {

    //获取打卡分享域名地址
    fun getShareDomainUrl(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/api/Clock/url", "getClockInShareUrl", params,
            object : V2CustomizeStringCallback() {

                // The TypeToken subclass keeps the nested generic arguments that a plain class
                // literal would lose to erasure.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast checks only OutLayerInfoBean at runtime; the ShareDomainInfoBean
                    // argument depends on the type given in getResultType.
                    val outLayerData = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(outLayerData)
                }

                override fun onRequestError(error: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(error)
                }

                override fun onRequestFinish() {
                }
            }
        )
    }

}
