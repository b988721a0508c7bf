/*
 * Fetches the user list for MyConsultantTeamUserListFragment and returns it to the fragment.
 * getDataList sends the caller's params through OkGoUtils.getV2Request with an anonymous
 * V2CustomizeStringCallback. In that callback, getResultType names the generic type to parse into,
 * and onRequestSuccess casts the parsed result to it and hands it to the fragment. onRequestError
 * forwards any failure, and onRequestFinish ends the pull-to-refresh or load-more state of the
 * fragment's SmartRefreshLayout.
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
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamFragUserListPresenter
    : BasePresenterImpl<MyConsultantTeamUserListFragment>() {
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
                    val infoBean: OutLayerInfoBean<List<MyConsultantTeamUserInfoBean>>
                        = v2GeneralResult?.result as OutLayerInfoBean<List<MyConsultantTeamUserInfoBean>>
                    mPresenterView.getDataListSuccess(infoBean)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the nested List element type at
                    // runtime, so Gson can build each MyConsultantTeamUserInfoBean.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<MyConsultantTeamUserInfoBean>>>>() {}.type
                }

                override fun onRequestFinish() {
                    mPresenterView?.run {
                        // The layout is looked up by R.id.stfLayout in the fragment's view. If the
                        // view is gone or has no view with that id, the lookup yields null and no
                        // indicator is touched.
                        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        // Refresh and load-more are checked independently, so either gesture's
                        // indicator is stopped when the request ends.
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The possibly null response goes straight to the fragment, so its error
                    // handler must accept null.
                    mPresenterView?.getDataListError(simpleResponse)
                }
            })
    }
}
