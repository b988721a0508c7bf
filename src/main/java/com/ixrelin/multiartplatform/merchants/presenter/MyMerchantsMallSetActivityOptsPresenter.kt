/*
 * Backs the shop activity management screen. It reads the recharge amount data, loads a lucky draw
 * activity's details, and opens or ends an activity, each through OkGoUtils with an anonymous
 * V2CustomizeStringCallback. Every request forwards its success and error outcomes to a matching
 * pair of methods on MyMerchantsMallSetActivityOptsActivity via mPresenterView. The callbacks do
 * nothing at start or finish. The presenter holds no state of its own, so the requests are
 * independent and the view alone decides when each is sent.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallSetActivityOptsActivity
import com.ixrelin.multiartplatform.merchants.entity.ActiveDetailInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *
 * @Description 我的--商户中心版--商城--商城设置-活动管理：金额充值、抽奖
 *
 */
class MyMerchantsMallSetActivityOptsPresenter : BasePresenterImpl<MyMerchantsMallSetActivityOptsActivity>() {

    /**
     * Uses the same endpoint, key and result shape as getRechargeMoney in
     * MyMerchantsMallSetActivityMoneyPresenter; only the receiving view differs.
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
     * 获取抽奖活动详情
     */
    fun getLuckyDetail(params: Map<String, String>){
        // POSTs params and passes the view the result cast to
        // OutLayerInfoBean<ActiveDetailInfoBean>. This cast depends on the matching token returned
        // by getResultType below.
        OkGoUtils.postV2Request(
            "https://api.platform.example/api/User/getLuckyDetail",
            "getRechargeMoney",
            params,
            object :V2CustomizeStringCallback(){
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getLuckyDetailSuccess(v2GeneralResult?.result as OutLayerInfoBean<ActiveDetailInfoBean>)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ActiveDetailInfoBean>>>() {}.getType()
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getLuckyDetailError(simpleResponse)
                }

                // No loading state is cleared here, unlike the withdrawal record list presenter,
                // which closes its refresh layout in this hook.
                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }

    /**
     * 开启活动
     */
    fun goOpenHuoDong(params: Map<String, String>){
        // Opening an activity reads no typed payload. The response is described only as
        // V2GeneralResult<*> and handed whole to the view.
        OkGoUtils.postV2Request(
            "https://api.platform.example/api/User/addActive",
            "goOpenHuoDong",
            params,
            object :V2CustomizeStringCallback(){
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.goOpenHuoDongSuccess(v2GeneralResult)
                }

                // The star projection names no payload class, so this token gives no bean type to
                // cast result to.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>>() {}.getType()
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.goOpenHuoDongError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }

    /**
     * 结束活动
     */
    fun goCloseHuoDong(params: Map<String, String>){
        // Ends an activity with the same untyped result handling as goOpenHuoDong. Only the
        // endpoint and the view callbacks differ.
        OkGoUtils.postV2Request(
            "https://api.platform.example/api/User/endActive",
            "getRechargeMoney",
            params,
            object :V2CustomizeStringCallback(){
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.goCloseHuoDongSuccess(v2GeneralResult)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<*>>() {}.getType()
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.goCloseHuoDongError(simpleResponse)
                }

                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        )
    }
}
