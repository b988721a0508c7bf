/*
 * Fetches two GoodsInfoBean lists for MarketingStoreDetailHomePageFragment, one through
 * getDataList and one through getQiangGouDataList. Each list is returned through its own pair of
 * success and error callbacks. Both requests parse into the same
 * OutLayerInfoBean<MutableList<GoodsInfoBean>> shape, and both stop the refresh or load-more
 * indicator of the layout found by R.id.stfLayout when they finish. Because both callbacks read
 * that single layout's state, the first request to finish stops whichever indicator is running.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailHomePageFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MarketingStoreDetailHomePagePresenter : BasePresenterImpl<MarketingStoreDetailHomePageFragment>() {
    /**
     * Sent as a POST, unlike getQiangGouDataList, which uses GET. Both take the caller's map as
     * their only parameters.
     */
    fun getDataList(params: MutableMap<String, String?>) {
        OkGoUtils.postV2Request(
            "http://a.artplatform.example/api/Index/courseList", "BUSINESS_COURSE_LIST",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                    // The layout is looked up on every finish instead of being held, so a
                    // recreated fragment view is picked up, and a destroyed one leaves the whole
                    // block doing nothing.
                    val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    // Each indicator is stopped only if it is active, so a request made without a
                    // pull gesture leaves the layout as it was.
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    // This unchecked generic cast holds only while it matches the TypeToken
                    // returned from getResultType below. A mismatch would surface later, when the
                    // fragment reads the elements.
                    var outLayerInfoBean = generalResult?.result as OutLayerInfoBean<MutableList<GoodsInfoBean>>
                    mPresenterView.getDataListSuccess(outLayerInfoBean)

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Substituting an empty V2SimpleResponse for null lets the fragment's handler
                    // rely on a non-null argument.
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun getResultType(): Type? {
                    // The anonymous subclass captures the nested generic type so Gson can build
                    // GoodsInfoBean items inside the list.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<GoodsInfoBean>>>>() {}.type
                }
            })

    }

    /**
     * Same parsing and layout handling as getDataList, but sent as a GET. Results and errors go to
     * the getQiangGouDataList callbacks, so the fragment can keep the two lists apart.
     */
    fun getQiangGouDataList(params: MutableMap<String, String?>) {
        OkGoUtils.getV2Request(
            "http://a.artplatform.example/api/Index/experienceCourseList", "getQiangGouDataList",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                override fun onRequestFinish() {
                    val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (smartRefreshLayout?.isRefreshing == true) {
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading == true) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                    // Same unchecked cast as getDataList; it must stay in step with this
                    // callback's own getResultType.
                    var outLayerInfoBean = generalResult?.result as OutLayerInfoBean<MutableList<GoodsInfoBean>>
                    mPresenterView.getQiangGouDataListSuccess(outLayerInfoBean)

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getQiangGouDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun getResultType(): Type? {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<GoodsInfoBean>>>>() {}.type
                }
            })

    }

}
