/*
 * Loads one page of list data for the fragment with a POST request and hands the parsed page back
 * to it. getDataList sends the caller's params to OkGoUtils along with an anonymous callback. In
 * that callback, getResultType tells the parser which generic shape to build, and onRequestSuccess
 * unwraps that shape and forwards it. onRequestError forwards the failure. onRequestFinish stops
 * whichever pull-to-refresh or load-more animation the fragment's layout is showing.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.DataCollectorInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyAlreadyPromoteBuyCourseListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyAlreadyPromoteBuyCourseListPresenter : BasePresenterImpl<MyAlreadyPromoteBuyCourseListFragment>() {
    /**
     * params goes out unchanged, so any paging or filter keys must already be in it. Results reach
     * the fragment only through the callback methods below.
     */
    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.postV2Request("http://api.example/zx/zhibo/getStuPartnerSuccessBuyerList", "TURNOVER_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // view is null when the fragment has no view, so the safe calls make this step do
                // nothing rather than crash. The layout is looked up by the stfLayout id on every
                // finish, not kept in a field.
                val mSmartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                    R.id.stfLayout
                )
                // Refresh and load-more are checked separately, so only the animation that is
                // running gets ended.
                if (mSmartRefreshLayout?.isRefreshing == true) {
                    mSmartRefreshLayout.finishRefresh()
                }
                if (mSmartRefreshLayout?.isLoading == true) {
                    mSmartRefreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the nested generic arguments that erasure
                // would otherwise drop. This lets the parser build the page wrapper with a typed
                // list inside.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<DataCollectorInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast relies on getResultType having described this same wrapper-with-list
                // shape.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<DataCollectorInfoBean>>
                mPresenterView.getDataListSuccess(outLayerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is passed on exactly as received, so the fragment may get null
                // here.
                mPresenterView?.getDataListError(simpleResponse)
            }

        })
    }
}
