/*
 * Requests a list of OnlineCourseInfoBean entries for MarketingStoreDetailLiveCouseListFragment
 * with a POST, then passes the parsed wrapper or the error back through getDataListSuccess and
 * getDataListError. getResultType supplies the nested type the parser builds, onRequestSuccess
 * casts to that same type, and onRequestFinish stops the fragment's refresh or load-more
 * indicator.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailLiveCouseListFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingStoreDetailLiveCourseListPresenter : BasePresenterImpl<MarketingStoreDetailLiveCouseListFragment>() {
    fun getDataList(params: MutableMap<String, String?>) {
        OkGoUtils.postV2Request(
            "http://a.artplatform.example/api/Business/schoolOnlineBusinessCourseList", "BUSINESS_COURSE_LIST",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                    // The fragment's layout must contain a SmartRefreshLayout with the id
                    // stfLayout. Otherwise, or once the view is destroyed, the lookup yields null
                    // and no indicator is stopped.
                    val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    // The unchecked cast is correct only while it names the same type as
                    // getResultType below, because erasure hides the element type at runtime.
                    var outLayerInfoBean = generalResult?.result as OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>
                    mPresenterView.getDataListSuccess(outLayerInfoBean)

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null error response becomes an empty V2SimpleResponse, so the fragment
                    // always gets an object.
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun getResultType(): Type? {
                    // The TypeToken keeps the full generic type, so the list items are built as
                    // OnlineCourseInfoBean.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>>>() {}.type
                }
            })
    }
}
