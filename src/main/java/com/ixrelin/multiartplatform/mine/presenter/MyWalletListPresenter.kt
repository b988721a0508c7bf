/*
 * Posts the caller's params to the myWallet endpoint and returns the wallet data to
 * MyWalletListActivity. Parsing targets a single WalletInfoBean rather than a list wrapper, and on
 * success that bean is passed to the activity. Errors are forwarded, with a null replaced by an
 * empty response. When the request finishes, the activity's stfLayout refresh layout is stopped.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyWalletListActivity
import com.ixrelin.multiartplatform.mine.entity.WalletInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 我的钱包列表
 */
class MyWalletListPresenter  : BasePresenterImpl<MyWalletListActivity>() {

    fun getWalletInfo(params: Map<String, String>) {
        val v2GeneralResultBeanCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType naming WalletInfoBean; changing one without the
                // other breaks the cast.
                mPresenterView.getWalletInfoSuccess(v2GeneralResult?.result as WalletInfoBean)
            }

            override fun onRequestFinish() {
                val mRefreshLayout =
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getWalletInfoError(simpleResponse ?: V2SimpleResponse())
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<WalletInfoBean>>() {}.type
            }
        }
        OkGoUtils.postV2Request("https://a.artplatform.example/api/User/myWallet", "userInfo", params, v2GeneralResultBeanCallBack)
    }
}
