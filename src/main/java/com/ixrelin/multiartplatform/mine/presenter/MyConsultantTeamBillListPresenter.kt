/*
 * Requests the consultant team's total bill records for MyConsultantTeamBillListActivity and
 * routes the outcome back to it. getTotalBillList hands the caller's params and an anonymous
 * V2CustomizeStringCallback to OkGoUtils.postV2Request. In that callback, getResultType names the
 * generic type the body is parsed into, and onRequestSuccess casts the parsed result to that same
 * type and passes it to the activity. onRequestError passes the failure on, and onRequestFinish
 * stops the refresh or load-more animation on the activity's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamBillListActivity
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamBillListPresenter : BasePresenterImpl<MyConsultantTeamBillListActivity>() {
    /**
     * 获取总账单
     * @param params MutableMap<String, String>
     */
    fun getTotalBillList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://app.example/api/User/bonusRecord",
            "getTotalBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean: OutLayerInfoBean<List<FundDetailBean>>
                        = v2GeneralResult?.result as OutLayerInfoBean<List<FundDetailBean>>
                    mPresenterView.getTotalBillListSuccess(infoBean)
                }

                override fun getResultType(): Type {
                    // An anonymous TypeToken subclass keeps the full nested generic type, which is
                    // otherwise erased at runtime. This lets Gson build an OutLayerInfoBean
                    // holding a List of FundDetailBean instead of untyped maps.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<FundDetailBean>>>>() {}.type
                }

                override fun onRequestFinish() {
                    mPresenterView?.run {
                        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        // Refresh and load-more are checked separately, so whichever gesture
                        // started this request has its own indicator stopped. If the layout is not
                        // found, both checks are skipped.
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null response is replaced by an empty V2SimpleResponse, so the activity's
                    // error handler always receives an object.
                    mPresenterView?.getTotalBillListError(simpleResponse ?: V2SimpleResponse())
                }
            })
    }

}
