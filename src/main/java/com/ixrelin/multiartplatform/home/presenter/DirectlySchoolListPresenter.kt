/*
 * Loads the school list with a GET through OkGoUtils and hands the parsed OutLayerInfoBean list to
 * DirectlySchoolListActivity. When each request finishes, it stops whichever SmartRefreshLayout
 * spinner is running. The activity is expected to hold a SmartRefreshLayout with id stfLayout, and
 * the presenter finds it through the view rather than keeping a reference.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolListActivity
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 直营学校列表Presenter
 */
class DirectlySchoolListPresenter:BasePresenterImpl<DirectlySchoolListActivity>() {

    /**
     * params is passed through unchanged, so any keys the endpoint needs come from the caller.
     */
    fun getDataList(params:MutableMap<String,String>){
        OkGoUtils.getV2Request("http://api.service.example/api/Index/getSchoolList", "PROJECT_ORDER", params
                , object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast to OutLayerInfoBean<MutableList<ShopInfoBean>> must stay in step with
                // getResultType; the list's type argument is not checked at runtime.
                val info = v2GeneralResult?.result
                        as OutLayerInfoBean<MutableList<ShopInfoBean>>
                mPresenterView.getDataListSuccess(info)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShopInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            // This runs once the request ends, whether it succeeded or failed, so the
            // pull-to-refresh or load-more spinner on stfLayout stops either way.
            override fun onRequestFinish() {
                // The lookup yields null once the view is detached or if the layout has no
                // stfLayout, and then nothing is done.
                val refresh: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.stfLayout)
                // Each state is checked on its own so only the active spinner stops: after a
                // pull-down, isRefreshing is true and isLoading is false, so only finishRefresh
                // runs.
                if (refresh != null && refresh.isRefreshing) refresh?.finishRefresh()
                if (refresh != null && refresh.isLoading) refresh?.finishLoadMore()
            }

        })
    }
}
