/*
 * Fetches and submits the data behind the partner clock-in share screen and hands each parsed
 * result to the bound activity. Each public method makes one OkGoUtils GET or POST with the
 * caller's params map and an anonymous V2CustomizeStringCallback. In that callback, getResultType
 * names the full generic type to parse into, and onRequestSuccess casts the parsed result to that
 * same type. The result then goes to a matching Success method on mPresenterView, and failures go
 * to the paired Error method. No state is kept between calls, so the methods can be invoked in any
 * order.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.PartnerClockInShareActivity
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class PartnerClockInSharePresenter : BasePresenterImpl<PartnerClockInShareActivity>() {
    /**
     * 签到记录
     */
    fun getSignRecordList(params: Map<String, String>) {
        // Requests the sign record list as a GET, and the result is parsed as a list of
        // SignInfoBean inside an OutLayerInfoBean wrapper.
        OkGoUtils.getV2Request("http://api.artplatform.example/api/Index/signRecord","getSignRecordList",params,object : V2CustomizeStringCallback() {


            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast checks only the raw OutLayerInfoBean class because of erasure, so the
                // element type is only right if it matches what getResultType declared.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SignInfoBean>>

                mPresenterView.getSignRecordListSuccess(infoBean)
            }

            // The anonymous TypeToken subclass keeps the nested generic arguments at runtime,
            // which a plain class literal would lose, so the JSON can be parsed down to
            // SignInfoBean items.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SignInfoBean>>>>() {
                }.type
            }

            // The V2SimpleResponse is nullable and is forwarded as is, so the activity's error
            // handler must accept null.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getSignRecordListError(simpleResponse)
            }

            // Empty: request start and finish change nothing on screen from this presenter.
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {
            }

        })

    }

    /**
     * 美育公约，签到获取页面
     */
    fun getShopClockInInfo(params: Map<String, String>) {
        // Same flow as the sign record request, but the payload is a single ShopClockInInfoBean
        // rather than a list.
        OkGoUtils.getV2Request("http://api.artplatform.example/api/Clock/clockInfo","getShopClockInInfo",params,object : V2CustomizeStringCallback() {


            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShopClockInInfoBean>

                mPresenterView.getShopClockInInfoSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShopClockInInfoBean>>>() {
                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getShopClockInInfoError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {
            }

        })

    }

    /**
     * 签署美育公约
     */
    fun submitShopClockIn(params: Map<String, String>) {
        // This is the only POST in the class. Its result is a bare SubmitClockInResultBean with no
        // OutLayerInfoBean wrapper, so getResultType and the cast below both omit the wrapper.
        OkGoUtils.postV2Request("http://api.artplatform.example/api/Clock/addClockRecordDesc","submitShopClockIn",params,object : V2CustomizeStringCallback() {


            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // If the declared type here gained a wrapper, the declared type in getResultType
                // must change too, or this cast fails at runtime.
                val infoBean = v2GeneralResult?.result as SubmitClockInResultBean

                mPresenterView.submitShopClockInSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<SubmitClockInResultBean>>() {
                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitShopClockInError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {
            }

        })

    }

    /**
     * 获取美育公约网页链接
     */
    fun getClockInShareUrl(params: Map<String, String>) {
        // Fetches the share link for the convention page; the parsed ShareDomainInfoBean is
        // wrapped in OutLayerInfoBean.
        OkGoUtils.getV2Request("http://api.artplatform.example/api/Clock/url","getClockInShareUrl",params,object : V2CustomizeStringCallback() {


            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>

                mPresenterView.getClockInShareUrlSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {
                }.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {
            }

        })

    }

    /**
     * 获取学校详情信息
     */
    fun getStoreDetail(params: Map<String, String>) {
        // Loads school detail into a wrapped ShopInfoBean. getResultType is declared first here,
        // but the order of overrides has no effect on how the callback runs.
        OkGoUtils.getV2Request("http://api.artplatform.example/api/Index/schoolInfo","PROJECT_ORDER",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<ShopInfoBean>>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast target must stay identical to the TypeToken above for the payload to
                // arrive as ShopInfoBean fields.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<ShopInfoBean>
                mPresenterView.getStoreDetailSuccess(infoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getStoreDetailError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            override fun onRequestFinish() {
            }
        })
    }
}
