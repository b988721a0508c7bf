/*
 * Loads the user's collected marketing courses for
 * MyBeneficialWisdomCollectMarketingCourseListFragment. getDataList posts the caller's params
 * through OkGoUtils.postV2Request. The callback parses the reply, per getResultType, into an
 * OutLayerInfoBean of MarketingCourseInfoBean and forwards it to getDataListSuccess, or forwards
 * errors to getDataListError. When the request finishes, it stops the fragment's refresh and
 * load-more indicators.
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
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectMarketingCourseListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomMarketingCourseListPresenter : BasePresenterImpl<MyBeneficialWisdomCollectMarketingCourseListFragment>() {
    /**获取列表*/
    fun getDataList(params: Map<String, String>) {
        val v2Url = "http://api.platform.example/api/User/myCollectBusinessCourse"
        OkGoUtils.postV2Request(v2Url, "COLLECT_BUSINESS_COURSE",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Erasure means this cast checks only OutLayerInfoBean, while the course list type
                // comes from getResultType.
                val infoDTOList = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>
                mPresenterView.getDataListSuccess(infoDTOList)
            }

            override fun getResultType(): Type {
                // The anonymous subclass captures the nested generic type, so the list items are
                // built as MarketingCourseInfoBean.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<MarketingCourseInfoBean>>>>() {}.type;
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is passed on as received and may be null, unlike presenters that
                // substitute an empty V2SimpleResponse.
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // The layout is looked up by id in the fragment's view; that view is null when
                // none exists, and then both stops are skipped.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing) {
                    smartRefreshLayout.finishRefresh()
                }
                if (smartRefreshLayout != null && smartRefreshLayout.isLoading) {
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })
    }
}
