/*
 * Loads the user's saved bank cards into a pull-to-refresh list and deletes a card on request.
 * getBankList expects an OutLayerInfoBean wrapping a mutable list of BankInfoBean and passes the
 * whole wrapper to the view. delBankInfo forwards the raw result. When the list request finishes,
 * onRequestFinish looks up the screen's SmartRefreshLayout and ends any running refresh or
 * load-more. The delete request has no such step.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.BroughtAccountListActivity
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class BroughtAccountListPresenter: BasePresenterImpl<BroughtAccountListActivity?>() {
    //获取银行卡列表
    fun getBankList(params: Map<String, String>){
        OkGoUtils.getV2Request("https://api.multiart.example/api/User/getBankList",
            "getTotalBillList",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only OutLayerInfoBean is checked at runtime; the list's element type is
                    // erased, so a wrong element type surfaces only when the view reads items.
                    val bean: OutLayerInfoBean<MutableList<BankInfoBean>> =  (v2GeneralResult?.result as OutLayerInfoBean<MutableList<BankInfoBean>>)
                    mPresenterView!!.getBankListSuccess(bean)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getBankListError(simpleResponse)
                }

                override fun onRequestFinish() {
                    // The layout is found by id through the view. If the view is null or has no
                    // such id, this returns null and nothing is stopped.
                    val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.mSrl_layout)
                    if (smartRefreshLayout != null) {
                        // Each state is checked before it is finished. A pull-down ends only the
                        // refresh, and a load-more ends only the loading animation. A request
                        // started by neither gesture changes nothing.
                        if (smartRefreshLayout.isRefreshing) {
                            smartRefreshLayout.finishRefresh()
                        }
                        if (smartRefreshLayout.isLoading) {
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun getResultType(): Type {
                    // Must mirror the cast in onRequestSuccess, including the MutableList element
                    // type.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<BankInfoBean>>>>() {}.type
                }
            })
    }

    //删除银行卡
    fun delBankInfo(params: Map<String, String>){
        OkGoUtils.postV2Request("https://api.multiart.example/api/User/delBank",
            "getBankInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // No list reload happens here; the view receives only the raw result.
                    mPresenterView!!.delBankInfoSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.delBankInfoError(simpleResponse)
                }

                override fun onRequestFinish() {}
                override fun getResultType(): Type {
                    // The star projection is used because delete never reads the payload.
                    return object : TypeToken<V2GeneralResult<*>>() {}.type
                }
            })
    }
}
