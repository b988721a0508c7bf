/*
 * Fetches red-packet goods orders for MyRedYesCancelGoodsListFragment. It calls the same endpoint
 * with the same tag and GET method as MyRedNoCancelGoodsListPresenter, so the two lists differ
 * only through the params their callers send. getDataList's callback supplies the result type,
 * casts the result on success and passes it to the fragment, and forwards errors, possibly null.
 * When the request ends, it closes any active refresh or load-more on the SmartRefreshLayout found
 * in the fragment's view.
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
import com.ixrelin.multiartplatform.mine.fragment.MyRedYesCancelGoodsListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedYesCancelGoodsListPresenter : BasePresenterImpl<MyRedYesCancelGoodsListFragment>() {

    /**
     * 获取我的红包商品订单列表
     */
    fun getDataList(params: Map<String, String>) {
        // GET is used here, so params goes with a GET request rather than the POST used by the
        // activity presenters in this package.
        OkGoUtils.getV2Request(
                "http://api.artplatform.example/api/Redpack/getMyOrderProduct",
                "myOrder",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // At runtime the cast verifies only OutLayerInfoBean; the
                        // RedPacketGoodsOrderInfoBean item type relies on getResultType below.
                        val data = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>
                        mPresenterView.getDataListSuccess(data)
                    }

                    override fun getResultType(): Type {
                        // An anonymous TypeToken subclass keeps the full generic type despite
                        // erasure, so the items can be built as RedPacketGoodsOrderInfoBean.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedPacketGoodsOrderInfoBean>>>>() {}.type
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // simpleResponse is forwarded without a default, so the fragment's
                        // getDataListError has to cope with null.
                        mPresenterView?.getDataListError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // The fragment's view is null before it is created or after it is
                        // destroyed; then refreshLayout is null and neither indicator is touched.
                        val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if (refreshLayout != null && refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }

                        // This is tested apart from isRefreshing because a load-more and a refresh
                        // are separate states; only the active one is finished.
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
