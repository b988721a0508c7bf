/*
 * Loads data for a new-retail membership screen: member info, the user's own shop, a shop list,
 * whether a password is set, and a share domain. Each public method sends one request through
 * OkGoUtils with the caller's params and an anonymous V2CustomizeStringCallback. That callback
 * supplies a Gson type token so the response is parsed into the right nested generic type, then
 * casts the parsed result back to that type and passes it to the matching success method of the
 * view. Failures go to the matching error method instead, and the start and finish hooks do
 * nothing. The presenter keeps no state of its own between calls.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyNewRetailVipInfoActivity
import com.ixrelin.multiartplatform.mine.entity.NewRetailShopBean
import com.ixrelin.multiartplatform.mine.entity.NewRetailUserInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerNewRetailShopBean
import com.ixrelin.multiartplatform.mine.entity.UserBindInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * mPresenterView comes from BasePresenterImpl and is typed by the MyNewRetailVipInfoActivity
 * parameter, so the view methods called below are resolved against that activity.
 */
class MyNewRetailVipInfoPresenter : BasePresenterImpl<MyNewRetailVipInfoActivity>() {
    fun getVipInfo(params: MutableMap<String, String>) {
        // Posted with params, and the member info comes back as a single NewRetailUserInfoBean.
        OkGoUtils.postV2Request("https://api.shop.example/api/User/newShopUserInfo", "getSupermarketVipInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast works because the parser built result from the type that getResultType
                // returns, so this line and that token must always be changed together.
                val bean = v2GeneralResult?.result as NewRetailUserInfoBean
                mPresenterView.getVipInfoSuccess(bean)
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass keeps the full generic type, which a plain class
                // literal loses to erasure, so the parser can build the inner bean rather than a
                // generic map.
                return object : TypeToken<V2GeneralResult<NewRetailUserInfoBean>>() {

                }.type
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response is replaced by an empty V2SimpleResponse, so the view's error
                // method always receives a non-null object.
                mPresenterView?.getVipInfoError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * Same flow as getVipInfo, but the shop data arrives wrapped in OutLayerNewRetailShopBean.
     */
    fun getMyNewRetailShopInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://api.shop.example/api/User/myNewShop", "getSupermarketVipInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerNewRetailShopBean
                mPresenterView.getMyNewRetailShopInfoSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerNewRetailShopBean>>() {

                }.type
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getMyNewRetailShopInfoError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    fun getShopList(params: MutableMap<String, String>) {
        // Unlike the two methods above, this one uses getV2Request rather than postV2Request.
        OkGoUtils.getV2Request("https://api.shop.example/api/User/getNewShopList", "getShopList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The list sits two generic levels deep, inside OutLayerInfoBean, so the token
                // below has to spell out both layers. If the two disagree, erasure lets this cast
                // pass, and the mismatch only shows up later when list elements are read.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<NewRetailShopBean>>
                mPresenterView.getShopListSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<NewRetailShopBean>>>>() {

                }.type
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getShopListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    /**
     * Asks whether the user has set a password, and the answer arrives as a UserBindInfoBean.
     */
    fun isBindPwd(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://api.shop.example/api/User/hasPassword", "getShopList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as UserBindInfoBean
                mPresenterView.isBindPwdSuccess(bean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<UserBindInfoBean>>() {

                }.type
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.isBindPwdError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

    //获取分享域名
    fun getShareDomainUrl(params: MutableMap<String, String>,type:String) {
        // type is not sent with the request. The callback captures it and hands it back unchanged
        // with the result, so the view can tell separate calls apart.
        OkGoUtils.getV2Request("https://api.shop.example/api/Clock/url", "getClockInShareUrl", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                // ShareDomainInfoBean is wrapped in OutLayerInfoBean, mirroring the token in
                // getResultType.
                mPresenterView.getClockInShareUrlSuccess(bean,type)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                }.type
            }

            override fun onRequestFinish() {

            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }
}
