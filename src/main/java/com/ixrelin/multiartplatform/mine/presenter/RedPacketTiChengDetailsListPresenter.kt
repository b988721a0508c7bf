/*
 * Fetches the list from the myShareOrderBonus endpoint for RedPacketTiChengDetailsListActivity
 * with a single GET request. The callback declares
 * OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>> as its parse type, casts result
 * back to that type on success, and substitutes an empty V2SimpleResponse on error. Once the
 * request ends, either way, it stops whichever spinner of the screen's SmartRefreshLayout is
 * active.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.RedPacketTiChengDetailsListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class RedPacketTiChengDetailsListPresenter :
    BasePresenterImpl<RedPacketTiChengDetailsListActivity>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("https://api.example/api/Redpack/myShareOrderBonus",
            "getDataList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The element type must match getResultType below. A null wrapper or a null
                    // result makes the non-null cast throw before the activity is called.
                    val info =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>
                    (mPresenterView as RedPacketTiChengDetailsListActivity).getDataListSuccess(
                        info
                    )
                }

                override fun getResultType(): Type = object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>>>() {}.type

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                override fun onRequestFinish() {
                    // This runs after both success and error. The safe call skips it once the view
                    // is detached, and each spinner is finished only while it is active.
                    mPresenterView?.run {
                        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        if (refreshLayout?.isRefreshing == true) refreshLayout?.finishRefresh()
                        if (refreshLayout?.isLoading == true) refreshLayout?.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A missing response becomes an empty V2SimpleResponse, so getDataListError
                    // never receives null.
                    mPresenterView?.getDataListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }
            })

    }
}
