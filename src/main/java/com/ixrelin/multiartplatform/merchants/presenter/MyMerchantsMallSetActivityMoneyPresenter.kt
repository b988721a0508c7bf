/*
 * Fetches the recharge amount data and submits a recharge for the shop activity recharge screen.
 * Each outcome goes to the bound MyMerchantsMallSetActivityMoneyActivity through mPresenterView.
 * Each method gives OkGoUtils a URL, a second string key, the caller's params and an anonymous
 * V2CustomizeStringCallback. That callback's getResultType names the generic shape of the
 * response, and its success and error hooks forward to matching view methods. Only createRecharge
 * takes an extra argument, type, which picks the payload shape of the response.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallSetActivityMoneyActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *
 * @Description 我的--商户中心版--商城--商城设置--充值
 *
 */
class MyMerchantsMallSetActivityMoneyPresenter : BasePresenterImpl<MyMerchantsMallSetActivityMoneyActivity>() {

    /**
     * Sends params unchanged as a GET. The view gets the response's result cast to
     * OutLayerInfoBean<String>, or the raw V2SimpleResponse on error.
     */
    fun getRechargeMoney(params: Map<String, String>){
        OkGoUtils.getV2Request(
            "https://api.platform.example/api/User/getRechargeMoney",
            "getRechargeMoney",
            params,
            object :V2CustomizeStringCallback(){
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getRechargeMoneySuccess(v2GeneralResult?.result as OutLayerInfoBean<String>)
                }

                // The anonymous TypeToken subclass keeps the full generic type
                // V2GeneralResult<OutLayerInfoBean<String>>, which a plain class literal would
                // lose to erasure. It has to agree with the cast in onRequestSuccess.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.getType()
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getRechargeMoneyError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }

    /**
     * POSTs params. On success the whole V2GeneralResult goes to the view, not just its result, so
     * the view must cast it to the payload chosen by type.
     */
    fun createRecharge(params: Map<String, String>, type: String){
        OkGoUtils.postV2Request(
            "https://api.platform.example/api/User/recharge",
            "createRecharge",
            params,
            object :V2CustomizeStringCallback(){
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.createRechargeSuccess(v2GeneralResult)
                }

                // 结果类型取决于支付方式
                override fun getResultType(): Type {
                    // Only "2" gives an OutLayerInfoBean<String> payload. "1", and any other value
                    // such as "3", fall through to OutLayerInfoBean<PayBackInfoBean>.
                    return if ("1" == type) {
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.getType()
                    } else if("2" == type){
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.getType()
                    }else{
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.getType()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.createRechargeError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }

}
