/*
 * Sends the red packet screen's four server calls and hands each reply back to the bound
 * RedPacketDetailsActivity through mPresenterView. Each public method passes its caller-built
 * params map, a URL and a string tag to OkGoUtils, along with an anonymous
 * V2CustomizeStringCallback. In that callback, getResultType declares the Gson type the reply is
 * read as, and onRequestSuccess or onRequestError forwards the outcome to the matching view
 * method. The class keeps no fields, so the methods need no particular call order. Only the
 * product list callback touches the layout, where it stops the refresh and load-more animations.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.RedPacketDetailsActivity
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RedPacketDetailsPresenter : BasePresenterImpl<RedPacketDetailsActivity>() {

    /**
     * 获取红包活动信息
     */
    fun getRedPacketInfo(params: Map<String, String?>) {
        OkGoUtils.postV2Request(
            "https://app.example/api/Redpack/getRedPacketActivityInfo", "getRedPacketInfo",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The raw V2GeneralResult is forwarded unwrapped, so the activity must cast
                    // result itself to OutLayerInfoBean<PlatRedPacketNewsInfoBean>, the type named
                    // in getResultType below.
                    mPresenterView.loadRedPacketSuccess(v2GeneralResult)

                }

                // An anonymous TypeToken subclass keeps the nested generic arguments that erasure
                // would otherwise drop, which gives Gson the full type to read the reply as.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<PlatRedPacketNewsInfoBean>>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.loadRedPacketError(simpleResponse)
                }

            })
    }

    /**
     * 关注
     */
    fun addRedPackFollow(params: Map<String, String?>) {
        OkGoUtils.postV2Request(
            "https://app.example/api/Redpack/follow", "getRedPacketInfo",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.addRedPackFollowSuccess(v2GeneralResult)
                }

                override fun getResultType(): Type {
                    // The wildcard declares no payload class, so the follow reply's result is not
                    // bound to any bean here, and the view gets the whole V2GeneralResult.
                    return object : TypeToken<V2GeneralResult<*>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.addRedPackFollowError(simpleResponse)
                }

            })
    }

    /**
     * 领取红包
     */
    fun toReceiveRedPack(params: Map<String, String?>) {
        OkGoUtils.postV2Request(
            "https://app.example/api/Redpack/receiveRedPacket", "toReceiveRedPack",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unlike the two calls above, this one unwraps the payload before calling the
                    // view. The String argument is erased, so at run time the cast checks only
                    // OutLayerInfoBean, which matches the type declared in getResultType.
                    val result = v2GeneralResult?.result as OutLayerInfoBean<String>
                    mPresenterView.toReceiveRedPackSuccess(result)
                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.toReceiveRedPackError(simpleResponse)
                }

            })
    }

    /**
     * 获取红包商品列表
     */
    fun getRedPacketProductList(params: Map<String, String?>) {
        // This call is sent as GET rather than POST, and params still go through the same map
        // argument.
        OkGoUtils.getV2Request(
            "https://app.example/api/Redpack/productList", "getHotProjectList",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                    // Looks up the refresh layout by id in the activity. Refresh and load-more are
                    // checked separately, so whichever of the two is running is ended, and a view
                    // that is not found leaves both null-safe checks false.
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast names MutableList while getResultType names List. Both erase to
                    // java.util.List, so at run time only OutLayerInfoBean is checked.
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketGoodsInfoBean>>
                    mPresenterView.getRedPacketProductListSuccess(result)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedPacketGoodsInfoBean>>>>() {
                        }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getRedPacketProductListError(simpleResponse)
                }

            })
    }


}
