/*
 * Loads a page of RedBindUserInfoBean rows for MyRedFansListActivity. Here the view is an activity
 * rather than a fragment, so the SmartRefreshLayout is found directly on it by R.id.refreshLayout.
 * getDataList sends one GET with the caller's params. The callback then delivers the decoded
 * result or the error to the activity and closes any active refresh or load-more.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyRedFansListActivity
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedFansListPresenter: BasePresenterImpl<MyRedFansListActivity>() {

    /**
     * 获取数据列表
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/User/myRedPacketFans", "myOrder", params, object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast matches the TypeToken in getResultType, so keep the two identical.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedBindUserInfoBean>>
                (mPresenterView as MyRedFansListActivity).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RedBindUserInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                val activity = mPresenterView
                // Activity.findViewById searches the activity's whole content view; the result is
                // null if there is no activity or the id is absent.
                val refreshLayout = activity?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // Each state is ended only if it is currently active.
                if (refreshLayout?.isRefreshing == true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true){
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Forwards the response to the activity as received.
                mPresenterView?.getDataListError(simpleResponse)
            }
        })
    }

}
