/*
 * Requests the user's bill list with a POST through OkGoUtils.postV2Request and hands the outcome
 * to MyBillListActivity. An anonymous V2CustomizeStringCallback declares the Gson response type.
 * On success it forwards an OutLayerInfoBean of FundDetailBean items, and on error it forwards the
 * V2SimpleResponse. Afterwards it stops any running refresh or load-more on the activity's
 * stfLayout. The params map comes entirely from the caller.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyBillListActivity
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBillListPresenter : BasePresenterImpl<MyBillListActivity>() {
    fun getTotalBillList(
        params: Map<String, String>
    ) {
        OkGoUtils.postV2Request(
            "https://a.multiart.example/api/User/myBillList",
            "getTotalBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast needs a non-null result. Its generic argument is not checked at
                    // runtime, so it relies on the result matching the type given by
                    // getResultType.
                    val data =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<FundDetailBean>>
                    (mPresenterView as MyBillListActivity).getTotalBillListSuccess(data)
                }

                // An anonymous TypeToken subclass keeps the full nested generic type, which a
                // plain class literal would lose to erasure.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<FundDetailBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The success path casts mPresenterView directly, but this safe call does
                    // nothing when mPresenterView is null.
                    mPresenterView?.getTotalBillListError(simpleResponse)
                }

                // Stops the pull-to-refresh or load-more spinner on the stfLayout layout after a
                // success or an error, whichever gesture started the request.
                override fun onRequestFinish() {
                    // The safe call skips everything when mPresenterView is null.
                    val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(
                        R.id.stfLayout
                    )
                    // Both checks run independently, so whichever of refresh or load-more is
                    // active gets finished.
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
