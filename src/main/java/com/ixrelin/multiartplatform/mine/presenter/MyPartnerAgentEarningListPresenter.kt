/*
 * Loads partner agent data for a list fragment with a GET request built by OkGoUtils and hands the
 * outcome back to the fragment held in mPresenterView. The callback tells the HTTP layer which
 * type to parse into and forwards a success or an error to the fragment. When the request ends, it
 * stops whatever refresh or load-more animation the fragment's refresh layout is showing. The
 * caller supplies all query parameters.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerAgentEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPartnerAgentEarningListPresenter : BasePresenterImpl<MyPartnerAgentEarningListFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://chat.partner-app.example/public/index.php/api/Agent/getAgentInfo", "getDataList", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Passes the whole wrapper rather than its result field, so the fragment
                    // unwraps PartnerAgentInfoBean itself.
                    mPresenterView.getListSuccess(v2GeneralResult)
                }


                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<PartnerAgentInfoBean>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>) {}

                override fun onRequestFinish() {

                    // This is null when the fragment has no view, and then nothing is stopped. The
                    // two checks are separate, so a refresh and a load-more can both be ended.
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout != null && refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout != null && refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getListError(simpleResponse)
                }
            })
    }
}
