/*
 * Fetches the recommended-earnings list for its fragment. getDataList posts the given params
 * through OkGoUtils with an anonymous V2CustomizeStringCallback. getResultType tells the callback
 * which generic type to parse the reply into, and onRequestSuccess casts the parsed result back to
 * that type and hands it to the view. onRequestError forwards failures to the view.
 * onRequestFinish closes any pull-to-refresh or load-more state on the fragment's
 * SmartRefreshLayout once the request ends.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyProvinceCityAgentRecommendedEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyProvinceCityAgentRecommendedEarningListPresenter :
    BasePresenterImpl<MyProvinceCityAgentRecommendedEarningListFragment>() {

    /**
     * The params map is handed to OkGoUtils unchanged, so any paging values must already be in it.
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.backend.example/api/User/myCityRecommendProfit",
            "RECOMMEND_PROFIT",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 列表数据获取成功
                    val outLayerProvinceCityAgentEarningInfoBean =
                        v2GeneralResult?.result as OutLayerProvinceCityAgentEarningInfoBean
                    mPresenterView.getDataListSuccess(outLayerProvinceCityAgentEarningInfoBean)

                }

                // The anonymous TypeToken subclass keeps the full generic type at runtime, which
                // type erasure would otherwise drop.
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
                    // Both checks run, so a layout that is both refreshing and loading has both
                    // states finished.
                    if (refreshLayout?.isRefreshing == true)
                        refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true)
                        refreshLayout.finishLoadMore()
                }
            })
    }


}
