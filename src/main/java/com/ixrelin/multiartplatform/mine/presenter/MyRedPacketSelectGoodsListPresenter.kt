/*
 * Loads the goods that can be chosen for a red packet and delivers them to
 * MyRedPacketSelectGoodsListActivity. getRedGoodsInfoList posts the caller's params through
 * OkGoUtils and uses a V2CustomizeStringCallback for the response. The callback's getResultType
 * declares OutLayerInfoBean<List<RedPacketGoodsInfoBean>>, and the success cast depends on that.
 * Errors are forwarded unchanged and may be null. When the request ends, the activity's
 * SmartRefreshLayout has any active refresh or load-more closed, so the screen's pull and paging
 * indicators depend on this callback.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyRedPacketSelectGoodsListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyRedPacketSelectGoodsListPresenter : BasePresenterImpl<MyRedPacketSelectGoodsListActivity>() {

    /**
     * 获取可选的商品列表
     */
    fun getRedGoodsInfoList(params: Map<String, String>) {
        // params reaches OkGoUtils unchanged; any filter or paging keys come from the activity.
        OkGoUtils.postV2Request(
                "http://api.artplatform.example/api/Redpack/productList",
                "userInfo",
                params,
                object : V2CustomizeStringCallback() {
                    // The result is read into the type from getResultType before this runs, so a
                    // change to one must be matched in the other.
                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The items are RedPacketGoodsInfoBean; the
                        // cast is unchecked and relies on getResultType.
                        val redPacketGoodsInfo = v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketGoodsInfoBean>>
                        // The whole OutLayerInfoBean wrapper is passed on, not only its list.
                        mPresenterView.getRedGoodsInfoListSuccess(redPacketGoodsInfo)
                    }

                    override fun getResultType(): Type {
                        // The TypeToken subclass keeps the nested generic type at runtime, so list
                        // items can be built as RedPacketGoodsInfoBean instead of a generic
                        // structure.
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<RedPacketGoodsInfoBean>>>>() {}.type
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // No default is applied, unlike the red packet list presenter, so
                        // getRedGoodsInfoListError receives null when the callback does.
                        mPresenterView?.getRedGoodsInfoListError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // findViewById runs on the activity; a null presenter view or a layout
                        // without R.id.refreshLayout leaves refreshLayout null, and both steps
                        // below are skipped.
                        val refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if (refreshLayout != null && refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh()
                        }

                        // This is checked separately from isRefreshing since load-more is its own
                        // state; only an active load-more is finished.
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
