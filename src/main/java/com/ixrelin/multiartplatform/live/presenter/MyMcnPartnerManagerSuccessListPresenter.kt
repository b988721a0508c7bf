/*
 * Mirrors the potential-user presenter, but loads the partner's successful child users for
 * MyMcnPartnerManagerSuccessUserListFragment through a separate endpoint. getDataList issues a GET
 * through OkGoUtils.getV2Request with the caller's params. A successful result is cast to
 * OutLayerMcnPartnerInfoBean and handed to the fragment, and errors go through as received. Once
 * the request ends, onRequestFinish stops the stfLayout refresh or load-more indicator, whichever
 * is active.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerMcnPartnerInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerManagerSuccessUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMcnPartnerManagerSuccessListPresenter : BasePresenterImpl<MyMcnPartnerManagerSuccessUserListFragment>() {
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getMcnPartnerSuccessChildrens", "TURNOVER_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // A null result makes this non-null cast throw. The runtime check covers only the
                // OutLayerMcnPartnerInfoBean class named in getResultType.
                val any = v2GeneralResult?.result as OutLayerMcnPartnerInfoBean
                mPresenterView.getDataListSuccess(any)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

            }

            // Stop the pull-to-refresh / load-more indicators once the request ends
            override fun onRequestFinish() {
                // Every step looks up stfLayout again, so a missing id or a destroyed view turns
                // the whole check into a no-op.
                if (mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.isRefreshing == true) {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.finishRefresh()
                }
                if (mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.isLoading == true) {
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The error may be null, and the fragment receives it unchanged.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun getResultType(): Type {
                // If this type changes, the cast in onRequestSuccess must change with it.
                return object : TypeToken<V2GeneralResult<OutLayerMcnPartnerInfoBean>>() {
                }.type
            }

        })
    }
}
