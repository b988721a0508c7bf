/*
 * Fetches one page of list data for the fragment with a POST request and returns the parsed page
 * to it. getDataList hands the params and an anonymous callback to OkGoUtils. getResultType
 * describes the expected generic response, and onRequestSuccess casts it back to a wrapper holding
 * a list and passes it on. onRequestError reports failures. onRequestFinish ends the refresh or
 * load-more state of the fragment's SmartRefreshLayout, so the gesture that started the request
 * does not keep spinning.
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
import com.ixrelin.multiartplatform.live.fragment.MyAlreadyPromoteDataCollectorListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyAlreadyPromoteDataCollectorListPresenter : BasePresenterImpl<MyAlreadyPromoteDataCollectorListFragment>() {
    /**
     * The caller builds params, including any paging keys. This method adds nothing to the map
     * before sending it.
     */
    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.postV2Request("http://api.example/zx/zhibo/getStuPartnerSuccessStuList", "TURNOVER_PROFIT", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any?, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // The layout is found through the fragment's current view by the stfLayout id. If
                // the view is gone, the safe calls skip both checks.
                val mSmartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(
                    R.id.stfLayout
                )
                // Each state is tested on its own, so a refresh and a load-more are each closed
                // only when active.
                if (mSmartRefreshLayout?.isRefreshing == true) {
                    mSmartRefreshLayout.finishRefresh()
                }
                if (mSmartRefreshLayout?.isLoading == true) {
                    mSmartRefreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                // The TypeToken subclass records the full nested generic type, which a plain class
                // reference cannot carry.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<DataCollectorInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The unchecked cast matches the type given in getResultType.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<DataCollectorInfoBean>>
                mPresenterView.getDataListSuccess(outLayerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response is replaced with an empty V2SimpleResponse, so the fragment's
                // error handler always receives an object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

        })
    }
}
