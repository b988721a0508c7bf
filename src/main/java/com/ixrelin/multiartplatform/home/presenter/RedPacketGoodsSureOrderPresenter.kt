/*
 * Drives the order confirmation screen for red packet goods. queryUserInfo posts to
 * Order/beforeOrder and reads a CreateOrderQueryUserInfoBean, and createGoodsOrder posts the order
 * to Redpack/createOrder; each reports back to RedPacketGoodsSureOrderActivity through
 * mPresenterView. createGoodsOrder also takes a type string, which its callback's getResultType
 * reads to pick the Gson shape of the reply. In both success paths the view receives the whole
 * V2GeneralResult rather than an unwrapped payload.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.home.activity.RedPacketGoodsSureOrderActivity
import com.ixrelin.multiartplatform.home.entity.CreateOrderQueryUserInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RedPacketGoodsSureOrderPresenter : BasePresenterImpl<RedPacketGoodsSureOrderActivity>() {


    /**
     * 创建订单
     */
    fun createGoodsOrder(params: Map<String, String>,type:String) {
        OkGoUtils.postV2Request(
            "https://app.example/api/Redpack/createOrder", "createGoodsOrder",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The view must cast result according to the same type string it passed in,
                    // since both reply shapes arrive here as V2GeneralResult<*>.
                    mPresenterView.createGoodsOrderSuccess(v2GeneralResult)

                }

                // The type value is captured from createGoodsOrder. "1" reads result as
                // OutLayerInfoBean<PayBackInfoBean> and "2" as OutLayerInfoBean<String>. Anything
                // else, e.g. "3", falls back to the PayBackInfoBean shape, so only "2" changes the
                // outcome.
                override fun getResultType(): Type {
                    if("1".equals(type)){
                        return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                        }.type
                    }else if("2".equals(type)){
                        return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {
                            }.type
                    }else{
                        return object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {
                            }.type
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.createGoodsOrderError(simpleResponse)
                }

            })
    }

    /**
     * 查询下单用户基本信息
     */
    fun queryUserInfo(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://app.example/api/Order/beforeOrder", "queryUserInfo",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.queryUserInfoSuccess(v2GeneralResult)

                }

                override fun getResultType(): Type {
                    // Unlike the order reply, the bean sits directly in result, with no
                    // OutLayerInfoBean wrapper.
                    return object : TypeToken<V2GeneralResult<CreateOrderQueryUserInfoBean>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.queryUserInfoError(simpleResponse)
                }

            })
    }

}
