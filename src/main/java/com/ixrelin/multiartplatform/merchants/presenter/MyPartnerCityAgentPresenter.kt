/*
 * Loads two kinds of agent data for MyPartnerCityAgentCenterActivity, each with its own GET
 * request. Each callback parses the payload into a single bean and sends it to a matching success
 * or error method on the view. The two methods share no state in this class, can be called in any
 * order, and each reports only its own outcome. Their start and finish hooks are empty, so no
 * loading indicator is handled here.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyPartnerCityAgentCenterActivity
import com.ixrelin.multiartplatform.mine.entity.PartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 合伙人/城市代理Presenter
 */
class MyPartnerCityAgentPresenter : BasePresenterImpl<MyPartnerCityAgentCenterActivity>() {

    /**
     * 我的合伙人
     * @param params 请求参数集合
     */
    fun getPartnerInfo(params : MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://app.example/api/User/partnerInfo", "getPartnerInfo", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // Declaring PartnerInfoBean here is what lets the success callback cast the parsed
                // result directly to it.
                return object : TypeToken<V2GeneralResult<PartnerInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // A null result, or one of another type, makes this cast throw instead of reaching
                // the view.
                val partnerInfoBean = v2GeneralResult?.result as PartnerInfoBean
                mPresenterView.getPartnerInfoSuccess(partnerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getPartnerInfoError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

        })
    }

    /**
     * 获取省市级代理信息
     * @param params 请求参数集合
     */
    fun getProvinceCityAgentInfo(params : MutableMap<String, String>) {
        // This request passes the same second argument, "getPartnerInfo", as the partner request
        // above.
        OkGoUtils.getV2Request("http://app.example/api/User/cityPartnerInfo", "getPartnerInfo", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<ProvinceCityAgentInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast depends on the type declared in getResultType just above, so keep the
                // two in step when changing the bean.
                val cityAgentInfoBean = v2GeneralResult?.result as ProvinceCityAgentInfoBean
                mPresenterView.getProvinceCityAgentInfoSuccess(cityAgentInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The error response is forwarded as received and may be null.
                mPresenterView?.getProvinceCityAgentInfoError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

        })
    }
}
