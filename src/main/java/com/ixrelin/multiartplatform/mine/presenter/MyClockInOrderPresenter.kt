/*
 * Loads the user's clock-in course order list for MyClockInOrderActivity. getDataList posts the
 * caller's params to the myOrder endpoint. The callback tells Gson which type to parse, hands the
 * parsed list bean to the activity on success or the error response on failure, and stops any
 * running refresh or load-more animation on the activity's stfLayout when the request finishes.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderActivity
import com.ixrelin.multiartplatform.mine.entity.OutLayerClockInOrderListBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * @description 我的打卡课订单
 */
class MyClockInOrderPresenter : BasePresenterImpl<MyClockInOrderActivity>() {

    /**
     * 获取列表数据
     */
    fun getDataList(
        params: MutableMap<String, String>
    ) {
        // The params map is sent as the activity built it, so any paging or filter keys must
        // already be in it; this presenter adds nothing.
        OkGoUtils.postV2Request("http://api.example/api/User/myOrder", "myOrder", params,
            object : V2CustomizeStringCallback() {
                // Left empty: no progress view is shown when the request starts, and only the
                // finish step touches the UI.
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestFinish() {
                    // The layout is looked up on the activity at finish time rather than kept as a
                    // field; if the activity or the view is gone, the null check skips the work.
                    val mSmartRefreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (mSmartRefreshLayout != null) {
                        // The two checks are independent because one callback serves both
                        // pull-to-refresh and load-more; only the running animation is stopped,
                        // e.g. after a load-more isRefreshing is false and only finishLoadMore is
                        // called.
                        if (mSmartRefreshLayout.isRefreshing)
                            mSmartRefreshLayout.finishRefresh()
                        if (mSmartRefreshLayout.isLoading)
                            mSmartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast relies on getResultType below having made Gson build an
                    // OutLayerClockInOrderListBean in result; the activity receives the inner
                    // bean, not the wrapper.
                    val result = v2GeneralResult?.result as OutLayerClockInOrderListBean
                    mPresenterView.getDataListSuccess(result)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The error response is forwarded as received and may be null, so
                    // getDataListError has to accept null.
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // An anonymous TypeToken subclass keeps the full generic type at runtime,
                    // which Gson needs to fill result with the bean instead of a generic map.
                    return object : TypeToken<V2GeneralResult<OutLayerClockInOrderListBean>>() {}.type
                }
            })
    }
}
