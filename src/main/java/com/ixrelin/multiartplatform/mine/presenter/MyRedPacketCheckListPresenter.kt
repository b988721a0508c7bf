/*
 * Fetches the users who ordered a given product and passes them to MyRedPacketCheckListActivity.
 * getRedGoodsInfoList posts the caller's params through OkGoUtils. The callback's getResultType
 * fixes the response shape as a list of RedPacketUserInfoBean wrapped in OutLayerInfoBean. Success
 * casts the result and hands it to the activity. Errors reach the activity as a non-null
 * V2SimpleResponse, and when the request ends the activity's refreshLayout has any running refresh
 * or load-more stopped.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyRedPacketCheckListActivity
import com.ixrelin.multiartplatform.mine.entity.RedPacketUserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedPacketCheckListPresenter : BasePresenterImpl<MyRedPacketCheckListActivity>() {

    /**
     * 按商品获取订单用户列表
     */
    fun getRedGoodsInfoList(params: Map<String, String>) {
        // params is not inspected here, so whatever identifies the product has to be supplied by
        // the caller.
        OkGoUtils.postV2Request(
                "http://api.artplatform.example/api/User/getOrderByProductId",
                "userInfo",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // Only OutLayerInfoBean is checked by this cast at runtime; the
                        // RedPacketUserInfoBean element type comes from getResultType and is not
                        // verified.
                        val data1 = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketUserInfoBean>>
                        mPresenterView.getRedGoodsInfoListSuccess(data1)
                    }

                    override fun getResultType(): Type {
                        // The anonymous TypeToken subclass captures the nested generic type
                        // despite erasure, so the list items can be built as
                        // RedPacketUserInfoBean.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedPacketUserInfoBean>>>>() {}.type
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // A null response becomes an empty V2SimpleResponse, so
                        // getRedGoodsInfoListError is never handed null from here.
                        mPresenterView?.getRedGoodsInfoListError(simpleResponse ?: V2SimpleResponse())
                    }

                    override fun onRequestFinish() {
                        // This looks the view up on the activity itself; refreshLayout is null
                        // when no view is attached or the layout lacks R.id.refreshLayout.
                        val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if (refreshLayout != null && refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }

                        // This is tested apart from isRefreshing because either a refresh or a
                        // load-more may have started the request, and each state is ended only if
                        // it is active.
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
