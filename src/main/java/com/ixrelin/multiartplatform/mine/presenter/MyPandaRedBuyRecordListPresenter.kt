/*
 * Fetches the user's red packet purchase records for MyPandaRedBuyRecordListActivity.
 * getRedInfoList posts the caller's params, and the callback hands the activity either the parsed
 * list wrapper or the error response. When the request finishes, onRequestFinish stops whichever
 * pull-to-refresh or load-more animation is running on the page's SmartRefreshLayout, so the list
 * can be refreshed or paged again. The only state the steps share is mPresenterView.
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
import com.ixrelin.multiartplatform.mine.activity.MyPandaRedBuyRecordListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPandaRedBuyRecordListPresenter:BasePresenterImpl<MyPandaRedBuyRecordListActivity>() {
    fun getRedInfoList(params: MutableMap<String,String>) {
        OkGoUtils.postV2Request(
            "https://a.example/api/Redpack/getMyOrder", "userInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This cast must match the
                    // OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>> given by
                    // getResultType. The wrapper is passed whole, so the view unpacks data itself.
                    val redPacketGoodsOrderInfoBean=v2GeneralResult?.result as OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>
                    mPresenterView.getRedInfoListSuccess(redPacketGoodsOrderInfoBean)
                }
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>>>() {}.getType()
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The safe call drops the error when no view is attached; a null response is
                    // forwarded as null.
                    mPresenterView?.getRedInfoListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // The layout is looked up by id in the attached activity, and a missing view
                    // or layout skips both steps. No result is examined here. Refresh and
                    // load-more are tested separately, so whichever of the two states is active
                    // gets cleared.
                    val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.my_red_buy_record_sm)
                    if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh()
                    }

                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }


            })
    }
}
