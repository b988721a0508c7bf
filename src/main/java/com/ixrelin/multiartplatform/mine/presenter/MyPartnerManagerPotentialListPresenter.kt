/*
 * Loads the potential-user list for MyPartnerManagerPotentialUserListFragment with a GET request.
 * A response is parsed as a V2GeneralResult wrapping OutLayerRelationPartnerInfoBean, and only its
 * result is passed to the fragment. Errors are forwarded unchanged. When the request ends, the
 * fragment's SmartRefreshLayout with id stfLayout finishes any refresh or load-more in progress.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerManagerPotentialUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPartnerManagerPotentialListPresenter :
    BasePresenterImpl<MyPartnerManagerPotentialUserListFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://a.partner-app.example/api/User/recommendPotential", "TURNOVER_PROFIT", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast unwraps the result field, so the fragment receives the bean itself,
                    // not the V2GeneralResult around it.
                    mPresenterView.getDataListSuccess(v2GeneralResult?.result as OutLayerRelationPartnerInfoBean)
                }


                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerRelationPartnerInfoBean>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>) {}

                override fun onRequestFinish() {

                    // Looks the layout up by stfLayout in the fragment's view. If that view is
                    // null nothing happens, and each check ends only the animation that is
                    // running.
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
                    // simpleResponse may be null here and is passed on as is, so getDataListError
                    // must accept null.
                    mPresenterView?.getDataListError(simpleResponse)
                }
            })
    }
}
