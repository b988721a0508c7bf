/*
 * Fetches a page of HuoJiangInfoBean records and hands it back to
 * MyMerchantsMallActivityHuoJiangDetailListActivity. getZhongJiangRecordsList sends the caller's
 * params through OkGoUtils.postV2Request with an anonymous V2CustomizeStringCallback.
 * getResultType tells the parser which generic type to build, and onRequestSuccess or
 * onRequestError passes the outcome to the view. onRequestFinish then stops any refresh or
 * load-more animation on the screen's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallActivityHuoJiangDetailListActivity
import com.ixrelin.multiartplatform.merchants.entity.HuoJiangInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMerchantsMallActivityHuoJiangDetialListPresenter:BasePresenterImpl<MyMerchantsMallActivityHuoJiangDetailListActivity>() {
    /**
     * params go to the request unchanged, so any paging or filter keys are whatever the activity
     * supplies.
     */
    fun getZhongJiangRecordsList(params:Map<String,String>){
        OkGoUtils.postV2Request("https://api.merchant-app.example/api/User/getBonusList","getZhongJiangRecordsList",params,object : V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // A null result throws instead of reaching the view. A non-null one is cast
                // without checking the list element type, which erasure leaves unverified until
                // items are read.
                var bean = (v2GeneralResult?.result ?: throw NullPointerException("null cannot be cast to non-null type com.ixrelin.multiartplatform.entity.OutLayerInfoBean<kotlin.collections.MutableList<com.ixrelin.multiartplatform.merchants.entity.HuoJiangInfoBean>>")) as OutLayerInfoBean<MutableList<HuoJiangInfoBean>>
                //获取到解析后的数据
                mPresenterView.getZhongJiangRecordsListSuccess(bean)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type at runtime.
                // It must stay in step with the cast in onRequestSuccess.
                return object :TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<HuoJiangInfoBean>>>>(){}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse) {
                mPresenterView?.getZhongJiangRecordsListError(simpleResponse)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestFinish() {
                val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // The two checks are independent, so whichever of pull-to-refresh or load-more is
                // active gets stopped. If the view or layout is missing, refreshLayout is null and
                // neither branch runs.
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
