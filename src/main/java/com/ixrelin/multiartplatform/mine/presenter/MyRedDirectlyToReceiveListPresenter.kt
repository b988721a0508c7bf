/*
 * Loads red-packet records for MyRedDirectlyToReceiveListFragment and reports the outcome to it.
 * getDataList sends one GET with the caller's params. Its callback parses the body into the type
 * from getResultType and hands the result or error to mPresenterView. In onRequestFinish it stops
 * any running refresh or load-more animation.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerRedInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyRedDirectlyToReceiveListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedDirectlyToReceiveListPresenter: BasePresenterImpl<MyRedDirectlyToReceiveListFragment>() {

    /**
     * 获取数据列表
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/User/redPacketRecord", "myOrder", params, object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast holds because getResultType names this same nested type, so change both
                // together.
                val infoBean = v2GeneralResult?.result as OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>
                (mPresenterView as MyRedDirectlyToReceiveListFragment).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass keeps the generic arguments that erasure would
                // otherwise drop.
                return object : TypeToken<V2GeneralResult<OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                // The view may already be detached when the response arrives.
                val fragment = mPresenterView
                // A missing root view or a missing stfLayout id leaves refreshLayout null, which
                // makes both checks below false.
                val refreshLayout = fragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (refreshLayout?.isRefreshing == true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true){
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error becomes an empty V2SimpleResponse, so the fragment never receives
                // null here.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

}
