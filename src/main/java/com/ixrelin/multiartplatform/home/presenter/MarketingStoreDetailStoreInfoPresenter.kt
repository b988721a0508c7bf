/*
 * Loads a list of team entries for a store detail fragment by posting the caller's parameters
 * through OkGoUtils and handing the parsed result back to the fragment. The callback's result type
 * tells Gson to build an OutLayerInfoBean wrapping a mutable list of TeamInfoBean, and the success
 * hook casts the result to that same type. The finish hook stops any animation still running on
 * the fragment's refresh layout.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.TeamInfoBean
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailStoreInfoFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Bound to one MarketingStoreDetailStoreInfoFragment through mPresenterView, which each callback
 * reads when the response arrives, not when the request is sent.
 */
class MarketingStoreDetailStoreInfoPresenter :
    BasePresenterImpl<MarketingStoreDetailStoreInfoFragment>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.example/api/Index/teacherList",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }

                // The anonymous TypeToken subclass keeps the full generic type that erasure would
                // otherwise drop, so list elements deserialize as TeamInfoBean.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<TeamInfoBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This unchecked cast holds only because it names the same type that
                    // getResultType returns, so change the two together.
                    @Suppress("UNCHECKED_CAST")
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<TeamInfoBean>>
                    (mPresenterView as MarketingStoreDetailStoreInfoFragment).getDataListSuccess(
                        bean
                    )
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The safe call drops the error when mPresenterView is null, and a null
                    // response is passed through unchanged.
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                    mPresenterView?.let {
                        // The lookup goes through the fragment's root view, so it yields null, and
                        // nothing is stopped, if that view does not exist or has no stfLayout.
                        val refreshLayout: SmartRefreshLayout? =
                            it.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        refreshLayout?.let { layout ->
                            if (layout.isRefreshing) {
                                layout.finishRefresh()
                            }
                            if (layout.isLoading) {
                                layout.finishLoadMore()
                            }
                        }
                    }

                }
            })
    }

}
