/*
 * Backs UserClockInShareActivity with six network calls: the sign record list, shop clock-in info,
 * submitting a clock-in, the share address, the store detail and the trade detail. Each method
 * builds one anonymous V2CustomizeStringCallback and hands it to OkGoUtils. All use GET except
 * submitShopClockIn and getTradeDetails, which go through postV2Request. getResultType gives the
 * Gson type the response is parsed into, and onRequestSuccess casts the result back to that type
 * and forwards it to the matching Success method on the view. onRequestError forwards the
 * response, possibly null, to the matching Error method, and the class holds no fields of its own
 * between calls.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.UserClockInShareActivity
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.home.entity.TradeInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class UserClockInSharePresenter : BasePresenterImpl<UserClockInShareActivity>() {


    /**
     * 获取签到列表
     */
    fun getSignRecordList(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Index/signRecord"
        OkGoUtils.getV2Request(
            api,
            "getSignRecordList",
            params,
            object : V2CustomizeStringCallback() {
                // onRequestStart is empty in every callback here, so no loading state is set
                // before a request.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // getResultType declares List, but the result is cast to MutableList. Erasure
                    // means neither the list type nor the SignInfoBean elements are checked at
                    // this point.
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SignInfoBean>>
                    mPresenterView.getSignRecordListSuccess(infoBean)
                }

                // simpleResponse may be null and reaches getSignRecordListError unchanged, so that
                // view method has to accept null.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getSignRecordListError(simpleResponse)
                }

                // Left empty here and in the other callbacks of this class. Unlike the overdue
                // presenter, nothing ends a refresh.
                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full nested generic type at run
                    // time, which a plain class literal cannot express.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<SignInfoBean>>>>() {}.type
                }
            })
    }


    /**
     * 获取打卡信息
     */
    fun getShopClockInInfo(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Clock/clockInfo"
        OkGoUtils.getV2Request(api,
            "getShopClockInInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The outer cast is checked, but the ShopClockInInfoBean type argument is not.
                    // A null result throws before the view is called.
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShopClockInInfoBean>
                    mPresenterView.getShopClockInInfoSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getShopClockInInfoError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShopClockInInfoBean>>>() {}.type
                }
            })
    }


    /**
     * 提交商家签到
     */
    fun submitShopClockIn(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Clock/addClockRecordDesc"
        // Uses postV2Request, unlike the read calls before it.
        OkGoUtils.postV2Request(api,
            "submitShopClockIn",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Here the result is the SubmitClockInResultBean itself, with no
                    // OutLayerInfoBean around it. This matches the type given in getResultType
                    // below.
                    val infoBean = v2GeneralResult?.result as SubmitClockInResultBean
                    mPresenterView.submitShopClockInSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A failed submit only reaches submitShopClockInError, and nothing here
                    // retries it.
                    mPresenterView?.submitShopClockInError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<SubmitClockInResultBean>>() {}.type
                }
            })
    }


    /**
     * 获取分享地址
     */
    fun getClockInShareUrl(params: MutableMap<String, String>) {
        // Same endpoint, tag and result type as ToReceiveRedPacketPresenter.getShareDomainUrl. The
        // result reports to this view's getClockInShareUrlSuccess and getClockInShareUrlError.
        val api = "http://a.sample-host.example/api/Clock/url"
        OkGoUtils.getV2Request(api,
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                    mPresenterView.getClockInShareUrlSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {}.type
                }
            })
    }


    /**
     * 获取店铺信息
     */
    fun getStoreDetail(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Index/schoolInfo"
        OkGoUtils.getV2Request(api,
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Forwarded to getStoreDetailSuccess. A null result makes the non-null cast
                    // throw before the view is reached.
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShopInfoBean>
                    mPresenterView.getStoreDetailSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getStoreDetailError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShopInfoBean>>>() {}.type
                }
            })
    }

    /**
     * 获取 trade 详情
     */
    fun getTradeDetails(params: MutableMap<String, String>) {
        val api = "http://a.sample-host.example/api/Index/tradeInfo"
        // This read call also goes through postV2Request, like submitShopClockIn.
        OkGoUtils.postV2Request(api,
            "getTradeDetails",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean = v2GeneralResult?.result as OutLayerInfoBean<TradeInfoBean>
                    mPresenterView.getTradeDetailsSuccess(infoBean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getTradeDetailsError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                override fun getResultType(): Type {
                    // This token and the cast in onRequestSuccess name the same wrapper. If one
                    // changes without the other, the cast fails at run time.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<TradeInfoBean>>>() {}.type
                }
            })
    }


}
