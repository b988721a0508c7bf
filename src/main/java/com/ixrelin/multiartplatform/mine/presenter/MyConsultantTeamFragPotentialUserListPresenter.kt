/*
 * Fetches the potential-user list for MyConsultantTeamPotentialUserListFragment and returns it to
 * the fragment. getDataList sends the caller's params through OkGoUtils.getV2Request with an
 * anonymous V2CustomizeStringCallback. In that callback, getResultType names the generic type to
 * parse into, and onRequestSuccess casts the parsed result to it and calls the fragment's success
 * handler. onRequestError forwards the failure, and onRequestFinish stops the fragment's refresh
 * or load-more indicator.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamUserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamPotentialUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamFragPotentialUserListPresenter
    : BasePresenterImpl<MyConsultantTeamPotentialUserListFragment>() {
    /**
     * 获取列表数据
     * @param params MutableMap<String, String>
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://app.example/api/User/potentialUser",
            "myOrder",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean: OutLayerInfoBean<MutableList<MyConsultantTeamUserInfoBean>>
                        = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MyConsultantTeamUserInfoBean>>
                    mPresenterView.getDataListSuccess(infoBean)
                }

                override fun getResultType(): Type {
                    // A TypeToken subclass keeps the List element type through erasure, so Gson
                    // builds MyConsultantTeamUserInfoBean items.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<MyConsultantTeamUserInfoBean>>>>() {}.type
                }

                override fun onRequestFinish() {
                    mPresenterView?.run {
                        // The lookup goes through the fragment's root view. Before onCreateView or
                        // after onDestroyView that view is null, so the layout is null and both
                        // steps below are skipped.
                        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        // Each indicator is checked on its own, so a pull-to-refresh and a
                        // load-more are each ended by the same finish callback.
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The response is passed through unchanged, so the fragment's handler receives
                    // null when the callback supplies none.
                    mPresenterView?.getDataListError(simpleResponse)
                }
            })
    }
}
