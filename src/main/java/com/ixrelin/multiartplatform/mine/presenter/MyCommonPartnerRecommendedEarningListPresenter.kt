/*
 * Loads the earning records a normal partner gets from recommendations, for
 * MyCommonPartnerRecommendedEarningListFragment. getDataList posts the params to the
 * myPartnerRecommendProfit endpoint, and getResultType makes Gson parse result as an
 * OutLayerPartnerEarningInfoBean, the same type the turnover earning list uses. On success the
 * inner bean goes to the fragment, errors are forwarded as received, and the finish step stops the
 * refresh or load-more animation on the fragment's stfLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyCommonPartnerRecommendedEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * @description 普通伙伴推荐人收益记录
 */
class MyCommonPartnerRecommendedEarningListPresenter :
    BasePresenterImpl<MyCommonPartnerRecommendedEarningListFragment>() {
    /**
     * 获取列表数据
     */
    fun getDataList(
        params: MutableMap<String, String>
    ) {
        // The params map is sent unchanged, so the fragment must add any paging keys before
        // calling.
        OkGoUtils.postV2Request("http://api.example/api/User/myPartnerRecommendProfit", "RECOMMEND_PROFIT", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestFinish() {
                    // The fragment's view is null before creation or after destruction; the safe
                    // calls and null check then skip all layout work.
                    val mSmartRefreshLayout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (mSmartRefreshLayout != null) {
                        // The checks are independent, so whichever animation the request was
                        // started from is the one that is finished.
                        if (mSmartRefreshLayout.isRefreshing)
                            mSmartRefreshLayout.finishRefresh()
                        if (mSmartRefreshLayout.isLoading)
                            mSmartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast depends on getResultType declaring this exact bean type for result.
                    val result = v2GeneralResult?.result as OutLayerPartnerEarningInfoBean
                    mPresenterView.getDataListSuccess(result)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The error may be null and is passed on as is, unlike the partner-info
                    // presenter, which substitutes an empty response.
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken keeps the generic argument so that Gson builds the
                    // earning bean instead of a generic map.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerPartnerEarningInfoBean>>() {}.type
                }
            })
    }
}
