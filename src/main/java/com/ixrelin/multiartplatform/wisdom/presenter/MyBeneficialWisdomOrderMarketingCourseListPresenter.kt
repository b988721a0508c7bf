/*
 * Loads the user's course order list for MyBeneficialWisdomOrderMarketingCourseListFragment.
 * getDataList posts the caller's params through OkGoUtils.postV2Request. Replies are parsed, per
 * getResultType, into an OutLayerInfoBean of MarketingCourseInfoBean and passed to
 * getDataListSuccess, while errors go to getDataListError. The finish callback stops the
 * fragment's refresh and load-more indicators.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderMarketingCourseListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomOrderMarketingCourseListPresenter : BasePresenterImpl<MyBeneficialWisdomOrderMarketingCourseListFragment>() {
    /**获取列表*/
    fun getDataList(params: Map<String, String>) {
        val v2Url = "http://api.platform.example/api/User/myBusinessOrder"
        OkGoUtils.postV2Request(v2Url, "PROJECT_ORDER",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast trusts getResultType, because at runtime only OutLayerInfoBean is
                // checked, not the element type.
                val infoDTOList = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>
                mPresenterView.getDataListSuccess(infoDTOList)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<MarketingCourseInfoBean>>>>() {}.type;
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is forwarded unchanged, so the fragment must accept null.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // Finds the refresh layout in the fragment's view; if that view is gone, both
                // stops below are skipped.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing) {
                    smartRefreshLayout.finishRefresh()
                }
                // This is kept separate from the refresh check so that an active load-more is also
                // ended.
                if (smartRefreshLayout != null && smartRefreshLayout.isLoading) {
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })
    }
}
