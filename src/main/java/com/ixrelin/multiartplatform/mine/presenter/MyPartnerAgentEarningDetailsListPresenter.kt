/*
 * Fetches partner agent income details for MyPartnerAgentEarningDetailsListActivity. getAgentInfo
 * posts the caller's params, and the callback parses the response into a
 * PartnerAgentIncomeInfoBean or hands the error to the activity. When the request finishes,
 * onRequestFinish ends any running refresh or load-more on the page's SmartRefreshLayout. No state
 * is held apart from mPresenterView.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyPartnerAgentEarningDetailsListActivity
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentIncomeInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPartnerAgentEarningDetailsListPresenter:BasePresenterImpl<MyPartnerAgentEarningDetailsListActivity>() {
    fun getAgentInfo(params: MutableMap<String,String>) {
        OkGoUtils.postV2Request(
            "https://chat.example/public/index.php/api/Agent/incomeList", "getAgentInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unlike the other list presenters, the result has no OutLayerInfoBean
                    // wrapper. It is cast directly, and this must agree with the TypeToken in
                    // getResultType.
                    val partnerAgentIncomeInfoBean=v2GeneralResult?.result as PartnerAgentIncomeInfoBean
                    mPresenterView.getAgentInfoSuccess(partnerAgentIncomeInfoBean)
                }
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<PartnerAgentIncomeInfoBean>>() {}.getType()
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error is replaced by an empty V2SimpleResponse, so getAgentInfoError
                    // never receives null. Nothing is sent once the view is gone.
                    mPresenterView?.getAgentInfoError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    // The lookup uses this page's own layout id. Refresh and load-more are checked
                    // independently, and with no view or no layout nothing happens.
                    val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.my_partner_agent_sm)
                    if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh()
                    }

                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }


            })
    }
}
