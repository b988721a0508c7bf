/*
 * Loads red-packet records for MyRedDetailsListActivity. getDataList sends the params with a GET,
 * and the callback parses the reply into an OutLayerRedInfoBean wrapping a list of
 * RedDetailInfoBean, which it passes to the activity. Errors go to getDataListError as received.
 * When the request ends, the activity's refresh_layout has any refresh or load-more closed.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerRedInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyRedDetailsListActivity
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedDetailsListPresenter : BasePresenterImpl<MyRedDetailsListActivity>() {

    fun getDataList(params: MutableMap<String, String>) {
        // Sent as a GET, whereas the earnings and promotion-order lists use postV2Request.
        OkGoUtils.getV2Request(
            "https://api.backend.example/api/User/redPacketRecord",
            "myOrder",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 列表数据获取成功
                    val redDetailInfoBeanOutLayerInfoBean =
                        v2GeneralResult?.result as OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>
                    mPresenterView.getDataListSuccess(redDetailInfoBeanOutLayerInfoBean)

                }

                override fun getResultType(): Type {
                    // Gson needs this full nested type to build RedDetailInfoBean items inside
                    // OutLayerRedInfoBean.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerRedInfoBean<List<RedDetailInfoBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // 列表数据获取失败
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    // Each flag is tested on its own, so a refresh and a load-more running
                    // together are both finished.
                    if (refreshLayout?.isRefreshing == true)
                        refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true)
                        refreshLayout.finishLoadMore()
                }
            })
    }

}
