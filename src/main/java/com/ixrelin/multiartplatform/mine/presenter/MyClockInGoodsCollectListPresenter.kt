/*
 * Fetches a page of the user's collected courses with a GET and reports to
 * MyClockInGoodsCollectListFragment. The callback declares an OutLayerInfoBean of GoodsInfoBean
 * items as the response type. On success it passes the whole V2GeneralResult to the fragment, and
 * on error it passes the V2SimpleResponse. When the request ends, it stops the refresh or
 * load-more state of the dataSrl layout inside the fragment's view.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.fragment.MyClockInGoodsCollectListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 收藏的课程列表
 */
class MyClockInGoodsCollectListPresenter : BasePresenterImpl<MyClockInGoodsCollectListFragment>() {
    fun getDataList(
        params: Map<String, String>
    ) {
        OkGoUtils.getV2Request(
            "https://a.multiart.example/api/User/myCollectCourse",
            "courseList",
            params,
            object : V2CustomizeStringCallback() {
                // Success casts mPresenterView without a null check, while the error and finish
                // paths use safe calls.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as MyClockInGoodsCollectListFragment).getDataListSuccess(
                        v2GeneralResult
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<GoodsInfoBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }

                override fun onRequestFinish() {
                    // This layout id is dataSrl, not stfLayout as in the other list presenters. A
                    // fragment with no created view yields null here, and the rest is skipped.
                    val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                        R.id.dataSrl
                    )
                    // The two states are checked separately, so whichever gesture is running gets
                    // finished.
                    if (refreshLayout != null && refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                    if (refreshLayout != null && refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            })
    }

}
