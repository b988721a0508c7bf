/*
 * Loads red-packet records for MyRedIndirectlyToReciveListFragment, using the same record endpoint
 * and result type as the directly-to-receive presenter. The two lists therefore differ only in the
 * params the caller passes and in the refresh layout id looked up. getDataList sends one GET, and
 * the callback hands the result or error to the fragment and stops its refresh or load-more state.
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
import com.ixrelin.multiartplatform.mine.fragment.MyRedIndirectlyToReciveListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedIndirectlyToReceiveListPresenter: BasePresenterImpl<MyRedIndirectlyToReciveListFragment>() {

    /**
     * 获取数据列表
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/User/redPacketRecord", "myOrder", params, object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Matches the TypeToken in getResultType; the outer OutLayerRedInfoBean wraps a
                // list of RedDetailInfoBean.
                val infoBean = v2GeneralResult?.result as OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>
                (mPresenterView as MyRedIndirectlyToReciveListFragment).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                // The fragment may be gone before the reply arrives.
                val fragment = mPresenterView
                // Uses R.id.refreshLayout, not the stfLayout id that the directly-to-receive
                // presenter looks up.
                val refreshLayout = fragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // Refresh and load-more are ended independently, each only when it is active.
                if (refreshLayout?.isRefreshing == true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true){
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Passes the response to the fragment as received.
                mPresenterView?.getDataListError(simpleResponse)
            }
        })
    }

}
