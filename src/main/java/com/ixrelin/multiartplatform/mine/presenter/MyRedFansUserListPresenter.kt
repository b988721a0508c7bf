/*
 * Loads a page of RedBindUserInfoBean rows for MyRedFansUserListFragment, from the same fans
 * endpoint that MyRedFansListPresenter calls. getDataList sends one GET with the given params. The
 * callback returns the decoded result or the error to mPresenterView, then ends the fragment's
 * refresh or load-more animation.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyRedFansUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedFansUserListPresenter: BasePresenterImpl<MyRedFansUserListFragment>() {

    /**
     * 获取数据列表
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/User/myRedPacketFans", "myOrder", params, object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // getResultType describes this exact nested type, which is what lets the cast
                // succeed.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedBindUserInfoBean>>
                (mPresenterView as MyRedFansUserListFragment).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass lets Gson read the generic arguments at runtime.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RedBindUserInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestFinish() {
                val fragment = mPresenterView
                // Looks up R.id.refreshLayout in the fragment's root view; with no view the result
                // is null and nothing below runs.
                val refreshLayout = fragment?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                if (refreshLayout?.isRefreshing == true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true){
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Null errors are replaced by an empty V2SimpleResponse.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

}
