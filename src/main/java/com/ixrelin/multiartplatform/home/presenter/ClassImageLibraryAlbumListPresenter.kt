/*
 * Fetches entries from the classLibraryByDay endpoint for the album list activity and delivers
 * them as MainClassLibraryInfoBean items. The flow runs through the callback. The declared result
 * type drives parsing, and the success branch casts and forwards the list. The finish branch ends
 * any refresh or load-more on the screen's SmartRefreshLayout, and the error branch forwards the
 * failure.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassImageLibraryAlbumListActivity
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassImageLibraryAlbumListPresenter:BasePresenterImpl<ClassImageLibraryAlbumListActivity>(){

    fun getDataList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://server.example/api/Synthesis/classLibraryByDay","PROJECT_ORDER",params,object :V2CustomizeStringCallback(){
            // The TypeToken subclass keeps the nested generic arguments, so Gson builds
            // MainClassLibraryInfoBean objects inside OutLayerInfoBean instead of generic maps.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast is unchecked because of erasure; it holds only while getResultType
                // declares the same nested type.
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>
                mPresenterView.getDataListSuccess(result)
            }

            override fun onRequestFinish() {
                // The layout is looked up by id on the activity each time, so the request holds no
                // view reference between start and finish.
                val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                if (smartRefreshLayout?.isRefreshing==true){
                    smartRefreshLayout.finishRefresh()
                }

                // Checked separately from refreshing, so a load-more page also has its footer
                // indicator closed.
                if (smartRefreshLayout?.isLoading==true){
                    smartRefreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Substituting an empty V2SimpleResponse keeps the activity's error handler from
                // getting null.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }
}
