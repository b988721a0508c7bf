/*
 * Issues four network calls for the supermarket VIP card screen and hands each outcome back to the
 * bound MySupermarketVipCardActivity. Every method builds an anonymous V2CustomizeStringCallback
 * for its request. On success that callback casts the parsed result to the type named in
 * getResultType and calls the matching success method on mPresenterView; on failure it passes the
 * V2SimpleResponse to the matching error method. One call goes through postV2Request and three
 * through getV2Request, and every start and finish hook is empty. No state is kept between calls,
 * so they can be issued in any order.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MySupermarketVipCardActivity
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.ixrelin.multiartplatform.mine.entity.SuperMarketInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserBindInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MySupermarketVipInfoPresenter:BasePresenterImpl<MySupermarketVipCardActivity>(){
    /**
     * Sends the caller's params unchanged through postV2Request to the shop user info endpoint and
     * reports back through getSupermarketVipInfoSuccess or getSupermarketVipInfoError.
     */
    fun getSupermarketVipInfo(params:Map<String,String>){//获取超市vip信息
        OkGoUtils.postV2Request("http://api.example/api/User/shopUserInfo", "getSupermarketVipInfo", params,
                object : V2CustomizeStringCallback(){
                    override fun onRequestFinish() {

                    }

                    // TypeToken is subclassed anonymously so the full generic type
                    // V2GeneralResult<MySupermarketVipInfoBean> survives erasure at run time; the
                    // cast in onRequestSuccess below must name the same bean.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<MySupermarketVipInfoBean>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.getSupermarketVipInfoSuccess(v2GeneralResult?.result as MySupermarketVipInfoBean)

                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // The view is null-checked before the error is forwarded; inside apply the
                        // call still goes through the mPresenterView property rather than the
                        // receiver.
                        mPresenterView?.apply {
                            mPresenterView.getSupermarketVipInfoError(simpleResponse)
                        }
                    }

                })
    }

    /**
     * Sends params through getV2Request to the shop list endpoint; the list of SuperMarketInfoBean
     * arrives wrapped in OutLayerInfoBean.
     */
    fun getShopList(params:Map<String,String>){//超市列表
        OkGoUtils.getV2Request("http://api.example/api/User/getShopList", "getShopList", params,
                object : V2CustomizeStringCallback() {

                    override fun onRequestFinish() {
                    }

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SuperMarketInfoBean>>>>() {
                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // Only the OutLayerInfoBean class is checked by this cast at run time; the
                        // MutableList<SuperMarketInfoBean> argument is erased and not checked, so
                        // it has to match the type given in getResultType.
                        mPresenterView.getShopListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<SuperMarketInfoBean>>)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.apply { mPresenterView.getShopListError(simpleResponse) }
                    }

                })
    }

    /**
     * Forwards the UserBindInfoBean parsed from the hasPassword endpoint to isBindPwdSuccess, or
     * the failure response to isBindPwdError.
     */
    fun isBindPwd(params:Map<String,String>) {//获取用户 是否有密码
        OkGoUtils.getV2Request("http://api.example/api/User/hasPassword", "getShopList", params,
                object : V2CustomizeStringCallback(){

                    override fun onRequestFinish() {

                    }

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<UserBindInfoBean>>() {
                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.isBindPwdSuccess(v2GeneralResult?.result as UserBindInfoBean)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.apply { mPresenterView.isBindPwdError(simpleResponse) }
                    }

                })
    }

    /**
     * The type argument is not sent with the request; only params go to the clock URL endpoint,
     * and type is handed back unchanged to getClockInShareUrlSuccess together with the parsed
     * result.
     */
    fun getShareDomainUrl(params:Map<String,String>,type:String) {//打卡 分享域名
        OkGoUtils.getV2Request("http://api.example/api/Clock/url", "getClockInShareUrl", params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.getClockInShareUrlSuccess(v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>,type)
                    }

                    override fun onRequestFinish() {
                    }

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {

                        }.type
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.apply { mPresenterView.getClockInShareUrlError(simpleResponse) }
                    }

                })
    }
}
