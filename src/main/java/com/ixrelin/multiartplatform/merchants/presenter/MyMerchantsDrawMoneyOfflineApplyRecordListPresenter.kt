/*
 * Loads the merchant's offline withdrawal application records for
 * MyMerchantsDrawMoneyOfflineApplyRecordListFragment through one OkGoUtils.postV2Request. The
 * typed list arrives at the fragment's getDataListSuccess and errors go to getDataListError. When
 * the request ends, the fragment's pull-to-refresh and load-more indicators are stopped.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.entity.MerchantsFundDetailBean
import com.ixrelin.multiartplatform.merchants.fragment.MyMerchantsDrawMoneyOfflineApplyRecordListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 商家线下提现申请记录 fragment 数据交互控制器
 */
class MyMerchantsDrawMoneyOfflineApplyRecordListPresenter : BasePresenterImpl<MyMerchantsDrawMoneyOfflineApplyRecordListFragment>() {

    /**
     * 获取提现申请记录数据
     *
     * @param params
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://a.example/api/Withdraw/shopWithdrawList",
                "applyWithdraw",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    // The anonymous TypeToken subclass keeps the nested generic type, an
                    // OutLayerInfoBean of a MerchantsFundDetailBean list, at runtime. The
                    // unchecked cast in onRequestSuccess relies on this type matching.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MerchantsFundDetailBean>>>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MerchantsFundDetailBean>>
                        mPresenterView.getDataListSuccess(result)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            // Unlike the circle presenter, a null response is passed on unchanged
                            // here, so getDataListError must accept null.
                            mPresenterView.getDataListError(simpleResponse)
                        }
                    }

                    override fun onRequestFinish() {
                        // A fragment is asked for its root view first, which is null before that
                        // view is created or after it is destroyed, and the safe calls then skip
                        // the whole step. Each indicator is finished only while it is active.
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                            if (it.isRefreshing) {
                                it.finishRefresh()
                            }

                            if (it.isLoading) {
                                it.finishLoadMore()
                            }
                        }
                    }
                }
        )
    }
}
