/*
 * Fetches red-packet goods orders and returns them to MyRedNoCancelGoodsListFragment. getDataList
 * sends a GET through OkGoUtils with a V2CustomizeStringCallback that supplies the result type. On
 * success it casts the result and passes it to the fragment, and it forwards errors as received,
 * possibly null. When the request finishes, it closes the refresh and load-more states of the
 * SmartRefreshLayout in the fragment's view. MyRedYesCancelGoodsListPresenter calls the same
 * endpoint with the same tag, so only the params each caller passes can make the two lists differ.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.fragment.MyRedNoCancelGoodsListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedNoCancelGoodsListPresenter : BasePresenterImpl<MyRedNoCancelGoodsListFragment>() {

    /**
     * 获取我的红包商品订单列表
     */
    fun getDataList(params: Map<String, String>) {
        // This uses GET, where the activity presenters in this package use postV2Request.
        OkGoUtils.getV2Request(
                "http://api.artplatform.example/api/Redpack/getMyOrderProduct",
                "myOrder",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The cast checks only OutLayerInfoBean at runtime; that the items are
                        // RedPacketGoodsOrderInfoBean depends on getResultType below.
                        val data = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>
                        mPresenterView.getDataListSuccess(data)
                    }

                    override fun getResultType(): Type {
                        // The TypeToken subclass keeps the nested generic type so each list item
                        // can be built as a RedPacketGoodsOrderInfoBean rather than a generic map.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedPacketGoodsOrderInfoBean>>>>() {}.type
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // simpleResponse is passed on without a default, so getDataListError
                        // receives null when the callback does.
                        mPresenterView?.getDataListError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // A fragment reaches its layout through view, which is null before the
                        // view is created or after it is destroyed; the ?. calls then leave
                        // refreshLayout null and nothing is closed.
                        val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if (refreshLayout != null && refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }

                        // This is checked on its own because refresh and load-more are separate
                        // states; only the one that is active gets ended.
                        if (refreshLayout != null && refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                }
        )
    }

}
