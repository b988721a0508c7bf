/*
 * Loads the turnover-earnings list for its fragment with the same flow as the recommended-earnings
 * presenter, but a different endpoint and tag. Params go out through OkGoUtils.postV2Request, and
 * the callback parses the reply into OutLayerProvinceCityAgentEarningInfoBean. Success or failure
 * is then passed on to the fragment. After the request ends, the fragment's SmartRefreshLayout is
 * told to finish any running refresh or load-more.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyProvinceCityAgentTurnOverEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyProvinceCityAgentTurnOverEarningListPresenter :
    BasePresenterImpl<MyProvinceCityAgentTurnOverEarningListFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.backend.example/api/User/myCityTurnoverProfit",
            "TURNOVER_PROFIT",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 列表数据获取成功
                    val outLayerProvinceCityAgentEarningInfoBean =
                        v2GeneralResult?.result as OutLayerProvinceCityAgentEarningInfoBean
                    mPresenterView.getDataListSuccess(outLayerProvinceCityAgentEarningInfoBean)

                }

                // Gson reads this Type to build nested generic objects, which a plain class
                // literal could not describe.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerProvinceCityAgentEarningInfoBean>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // 列表数据获取失败
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    val refreshLayout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // Refresh and load-more are tested independently, so whichever one started
                    // this request is the one that gets closed.
                    if (refreshLayout?.isRefreshing == true)
                        refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true)
                        refreshLayout.finishLoadMore()
                }
            })
    }


}
