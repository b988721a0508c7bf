/*
 * Loads a normal partner's turnover earning records for MyCommonPartnerEarningListFragment.
 * getDataList posts the params to the myPartnerTurnoverProfit endpoint, and getResultType makes
 * Gson parse result as an OutLayerPartnerEarningInfoBean. On success the inner bean is cast out
 * and handed to the fragment, and errors are forwarded as received. The finish step stops the
 * refresh or load-more animation on the fragment's stfLayout.
 * MyCommonPartnerRecommendedEarningListPresenter follows the same flow with the recommend-profit
 * endpoint and the same bean type.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyCommonPartnerEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * @description 普通伙伴我的收益记录
 */
class MyCommonPartnerEarningListPresenter : BasePresenterImpl<MyCommonPartnerEarningListFragment>() {
    /**
     * 获取列表数据
     */
    fun getDataList(
        params: MutableMap<String, String>
    ) {
        // The params map is sent unchanged; the fragment supplies any paging keys.
        OkGoUtils.postV2Request("http://api.example/api/User/myPartnerTurnoverProfit", "TURNOVER_PROFIT", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestFinish() {
                    // The fragment's view is null when no view exists, so the safe calls make the
                    // whole block a no-op then.
                    val mSmartRefreshLayout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (mSmartRefreshLayout != null) {
                        // Each animation is stopped only if it is running, so refresh and
                        // load-more requests can share this callback.
                        if (mSmartRefreshLayout.isRefreshing)
                            mSmartRefreshLayout.finishRefresh()
                        if (mSmartRefreshLayout.isLoading)
                            mSmartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast works because getResultType below declares the same bean type for
                    // result.
                    val result = v2GeneralResult?.result as OutLayerPartnerEarningInfoBean
                    mPresenterView.getDataListSuccess(result)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Forwarded as received, so getDataListError gets null when the callback
                    // supplies none.
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // The TypeToken subclass keeps the generic argument, which Gson needs to build
                    // the bean instead of a map.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerPartnerEarningInfoBean>>() {}.type
                }
            })
    }
}
