/*
 * Loads the success-user list for MyPartnerManagerSuccessUserListFragment with a GET request and
 * reports back through the callback hooks. On success it unwraps the
 * OutLayerRelationPartnerInfoBean from the V2GeneralResult and hands it to the fragment. On error
 * it hands over a response object that is never null. When the request ends, it stops the refresh
 * layout's animations. The flow matches the potential-user presenter apart from that null handling
 * on error.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerManagerSuccessUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPartnerManagerSuccessListPresenter :
    BasePresenterImpl<MyPartnerManagerSuccessUserListFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://a.partner-app.example/api/User/recommendSuccess", "TURNOVER_PROFIT", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getDataListSuccess(v2GeneralResult?.result as OutLayerRelationPartnerInfoBean)
                }


                override fun getResultType(): Type {
                    // TypeToken is subclassed anonymously so the generic argument survives erasure
                    // and the parser builds the nested bean.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerRelationPartnerInfoBean>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>) {
                }

                override fun onRequestFinish() {

                    val refreshLayout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (refreshLayout != null && refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout != null && refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response is replaced by a new V2SimpleResponse, so the fragment
                    // always gets an object to read.
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }
            })
    }
}
