/*
 * Posts the given params to the shop-money endpoint and hands the outcome back to the attached
 * wallet details activity. On success it passes the parsed wallet data, on error it passes the
 * error response, and on finish it stops any pull-to-refresh or load-more still running on its srl
 * layout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyMerchantsWalletDetailsActivity
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMerchantsWalletDetailsPresenter : BasePresenterImpl<MyMerchantsWalletDetailsActivity>() {

    fun getWalletInfo(params: Map<String, String>) {
        com.ixrelin.multiartplatform.http.OkGoUtils.postV2Request(
            "https://api.server.example/api/Redpack/myShopMoney",
            "userInfo",
            params,
            object :
                com.ixrelin.multiartplatform.http.V2CustomizeStringCallback() {
                // Both casts need non-null values, because their targets are non-null types. Only
                // the outer OutLayerInfoBean class is checked at runtime, since its type argument
                // is erased.
                override fun onRequestSuccess(v2GeneralResult: com.mirinor.baselibrary.entity.V2GeneralResult<Any>?) {
                    (mPresenterView as MyMerchantsWalletDetailsActivity).getWalletInfoSuccess(
                        v2GeneralResult?.result as OutLayerInfoBean<WalletInfoBean>
                    )
                }

                // An anonymous TypeToken subclass keeps the full nested generic type, which a
                // plain class literal would lose to erasure.
                override fun getResultType(): java.lang.reflect.Type =
                    object : com.google.gson.reflect.TypeToken<com.mirinor.baselibrary.entity.V2GeneralResult<OutLayerInfoBean<WalletInfoBean>>>() {}.type

                override fun onRequestFinish() {
                    // Each animation is finished only if it is running. If the view is detached or
                    // has no srl child, this step does nothing.
                    mPresenterView?.apply {
                        findViewById<SmartRefreshLayout?>(R.id.srl)?.apply {
                            if (isRefreshing) finishRefresh()
                            if (isLoading) finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(simpleResponse: com.mirinor.baselibrary.entity.V2SimpleResponse?) {
                    mPresenterView?.getWalletInfoError(
                        simpleResponse
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            })
    }
}
