/*
 * Asks the classLibrary endpoint for class library entries and hands the typed list to the owning
 * activity. The anonymous callback carries the whole exchange. getResultType fixes the shape the
 * response is parsed into, onRequestSuccess and onRequestError pass the outcome on, and
 * onRequestFinish stops the pull-to-refresh or load-more animation.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassImageLibraryAlbumDayListActivity
import com.ixrelin.multiartplatform.home.entity.ClassLibraryInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassImageLibraryAlbumDayListPresenter:BasePresenterImpl<ClassImageLibraryAlbumDayListActivity>(){

    /**
     * params goes straight into OkGoUtils.getV2Request, so any paging or filter keys must already
     * be in the map.
     */
    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://server.example/api/Synthesis/classLibrary","PROJECT_ORDER",params,object :V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassLibraryInfoBean>>
                mPresenterView.getDataListSuccess(result)
            }

            // The anonymous TypeToken subclass keeps the full generic type at runtime, so result
            // is built as OutLayerInfoBean holding ClassLibraryInfoBean items; the cast in
            // onRequestSuccess relies on this matching.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClassLibraryInfoBean>>>>(){}.type
            }

            // The two checks are independent, so whichever gesture started the request has its
            // indicator stopped; if the layout is not found, both safe calls give null and nothing
            // runs.
            override fun onRequestFinish() {
                val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                if (smartRefreshLayout?.isRefreshing==true){
                    smartRefreshLayout.finishRefresh()
                }

                if (smartRefreshLayout?.isLoading==true){
                    smartRefreshLayout.finishLoadMore()
                }
            }

            // A missing error body becomes an empty V2SimpleResponse, so the activity never
            // receives null here.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }
}
