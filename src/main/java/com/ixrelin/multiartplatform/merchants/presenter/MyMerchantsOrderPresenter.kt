/*
 * Backs the merchant order management screen. It loads the order list, submits refunds and changes
 * a student's state, reporting each result to the attached MyMerchantsOrderActivity. Every method
 * sends the caller's params through OkGoUtils with a V2CustomizeStringCallback whose getResultType
 * sets the response shape. Only the order list request touches the layout directly, closing the
 * activity's SmartRefreshLayout indicators when it finishes. Refund and state changes hand back
 * the untyped wrapper.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsOrderActivity
import com.ixrelin.multiartplatform.merchants.entity.MallOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的-商家-订单管理相关
 */
class MyMerchantsOrderPresenter : BasePresenterImpl<MyMerchantsOrderActivity>() {

    //订单信息
    fun getDataList(params: Map<String, String>) {
        // The params are forwarded unchanged; the method adds no paging or filter keys of its own.
        OkGoUtils.getV2Request("http://api.example/api/User/mySchoolOrder", "courseList", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MallOrderInfoBean>>>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The list arrives inside OutLayerInfoBean; the cast checks only the outer class,
                // and the MutableList<MallOrderInfoBean> argument depends on getResultType.
                val outLayerData = v2GeneralResult?.result as
                        OutLayerInfoBean<MutableList<MallOrderInfoBean>>
                mPresenterView.getDataListSuccess(outLayerData)
            }

            override fun onRequestFinish() {
                // The layout is looked up by id on the activity; if the view is null or has no
                // R.id.refresh, the safe calls skip this silently.
                mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh)?.apply {
                    // Each finish call runs only for the state that is active, so both a
                    // pull-to-refresh and a load-more end through this one hook.
                    if (isRefreshing) {
                        finishRefresh()
                    }
                    if (isLoading) {
                        finishLoadMore()
                    }
                }
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.getDataListError(error)
            }
        })
    }

    //订单退款
    fun submitOrderRefund(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/api/Order/orderRefund", "submitOrderRefund", params, object :
            V2CustomizeStringCallback() {

            override fun getResultType(): Type {
                // This uses the same untyped wrapper as the order detail presenter, so the view
                // gets the raw V2GeneralResult.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitOrderRefundSuccess(v2GeneralResult)
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.submitOrderRefundError(error)
            }

            override fun onRequestFinish() {
            }
        })
    }

    //修改学员状态
    fun modifyStudentType(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://api.example/api/User/updateStudentState", "modifyStudentType", params, object :
            V2CustomizeStringCallback() {

            override fun getResultType(): Type {
                // No payload type is needed here; success passes the whole wrapper to
                // modifyStudentTypeSuccess.
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.modifyStudentTypeSuccess(v2GeneralResult)
            }

            override fun onRequestError(error: V2SimpleResponse?) {
                mPresenterView?.modifyStudentTypeError(error)
            }

            override fun onRequestFinish() {
            }
        })
    }

}
