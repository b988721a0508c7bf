/*
 * Fetches the list of shared cash red-packet records for ShareRedPacketDetailsListActivity and
 * passes the result back to that view. getDataList builds a one-off callback for each call.
 * getResultType tells the parser which generic shape to build, and onRequestSuccess casts to that
 * same shape before handing the page to the view. onRequestError forwards the failure, and
 * onRequestFinish stops any running pull-to-refresh or load-more animation. The view comes from
 * mPresenterView in the base presenter.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ShareRedPacketDetailsListActivity
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ShareRedPacketDetailsListPresenter : BasePresenterImpl<ShareRedPacketDetailsListActivity>(){

    /**
     * 推广现金红包列表
     */
    fun getDataList(params: MutableMap<String, String>){
        val callback = object : V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast cannot be checked at runtime because of generic erasure, so it must be
                // kept identical to the type declared in getResultType below.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>
                (mPresenterView as ShareRedPacketDetailsListActivity).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>>>() {}.type
            }

            // The safe call means an error after the view is detached is
            // dropped instead of crashing.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error body is swapped for an empty V2SimpleResponse, so getDataListError
                // never receives null.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // If the view is gone, refreshLayout is null, both checks below are false, and
                // nothing happens.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                // Refresh and load-more are tested separately, so only the animation that is
                // actually running is finished.
                if (refreshLayout?.isRefreshing == true) refreshLayout.finishRefresh()
                if (refreshLayout?.isLoading == true) refreshLayout.finishLoadMore()
            }
        }
        OkGoUtils.getV2Request("http://api.example/api/Redpack/getRedPacketShareList", "getDataList", params, callback)
    }

}
