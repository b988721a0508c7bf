/*
 * Loads a page of RedBindUserInfoBean rows for MyRedFansBindUserListFragment. getDataList issues
 * one GET with the given params. The callback decodes an OutLayerInfoBean holding the row list and
 * passes it, or the error, to mPresenterView. Afterwards it ends the fragment's pull-to-refresh or
 * load-more state.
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
import com.ixrelin.multiartplatform.mine.fragment.MyRedFansBindUserListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedFansBindUserListPresenter: BasePresenterImpl<MyRedFansBindUserListFragment>() {

    /**
     * 获取数据列表
     */
    fun getDataList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/api/User/myRedPacketBind", "myOrder", params, object :
            V2CustomizeStringCallback(){
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This relies on getResultType having described exactly this shape, where the
                // outer bean wraps the row list.
                val infoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedBindUserInfoBean>>
                (mPresenterView as MyRedFansBindUserListFragment).getDataListSuccess(infoBean)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RedBindUserInfoBean>>>>(){}.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            // Works on whatever view is attached when the reply arrives; if the fragment has no
            // view, nothing is touched.
            override fun onRequestFinish() {
                val fragment = mPresenterView
                val refreshLayout = fragment?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                // Both states are tested because one request can back either a pull-to-refresh or
                // a load-more.
                if (refreshLayout?.isRefreshing == true){
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true){
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Substitutes an empty V2SimpleResponse for null so that getDataListError always
                // gets an object.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }

}
