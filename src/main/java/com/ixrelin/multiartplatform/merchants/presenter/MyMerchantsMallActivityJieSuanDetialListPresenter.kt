/*
 * Loads a list of JieSuanInfoBean entries for MyMerchantsMallActivityJieSuanDetailListActivity.
 * getJieSuanList posts params through OkGoUtils.postV2Request, and the callback declares the
 * expected OutLayerInfoBean<MutableList<JieSuanInfoBean>> type. It then forwards success or error
 * to the activity and finally stops the SmartRefreshLayout animations.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallActivityJieSuanDetailListActivity
import com.ixrelin.multiartplatform.merchants.entity.JieSuanInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsMallActivityJieSuanDetialListPresenter:BasePresenterImpl<MyMerchantsMallActivityJieSuanDetailListActivity>() {
    fun getJieSuanList(params:Map<String,String>){
        OkGoUtils.postV2Request("https://api.merchant-app.example/api/User/luckyActiveLogList","getTotalBillList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // A missing result raises NullPointerException. Otherwise the wrapper is handed on
                // with its list contents unchecked at runtime.
                var bean = (v2GeneralResult?.result ?: throw NullPointerException("null cannot be cast to non-null type com.ixrelin.multiartplatform.entity.OutLayerInfoBean<kotlin.collections.MutableList<com.ixrelin.multiartplatform.merchants.entity.JieSuanInfoBean>>")) as OutLayerInfoBean<MutableList<JieSuanInfoBean>>
                //获取到解析后的数据
                mPresenterView.getJieSuanListSuccess(bean)
            }

            override fun getResultType(): Type {
                // Built from a Gson TypeToken so the nested list type survives erasure and the
                // parser creates JieSuanInfoBean items rather than generic maps.
                return object :TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<JieSuanInfoBean>>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getJieSuanListError(simpleResponse)
            }

            // Nothing is done before the request is sent.
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                // Looked up by R.id.refreshLayout on each finish. A null view or absent layout
                // makes both checks below false.
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                if (refreshLayout?.isRefreshing==true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading==true){
                    refreshLayout.finishLoadMore()
                }
            }
        })
    }
}
