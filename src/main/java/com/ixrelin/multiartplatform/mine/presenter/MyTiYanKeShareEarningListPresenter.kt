/*
 * Requests the promotionProfitList endpoint for MyTiYanKeShareEarningListFragment, posting the
 * caller's params. An anonymous V2CustomizeStringCallback names the generic type the response is
 * parsed into. It hands the parsed result or the error back to the fragment. When the request
 * finishes, it stops whichever loading animation the fragment's refresh layout is showing.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.TiYanKeShareEarningListBean
import com.ixrelin.multiartplatform.mine.fragment.MyTiYanKeShareEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 体验课分润列表Presenter
 */
class MyTiYanKeShareEarningListPresenter : BasePresenterImpl<MyTiYanKeShareEarningListFragment>() {
    fun getDataList(params: Map<String, String>) {
        val v2GeneralResultListDataCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unlike the other list presenters here, this one passes the whole wrapper on
                // uncast, so the fragment reads result itself.
                mPresenterView.getListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // A fragment's view is null before its view is created and after it is destroyed.
                // The safe calls then make this step a no-op. Only the animation actually running
                // is finished, so ending a load-more leaves a refresh alone.
                val mRefreshLayout =
                    mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }

            // The anonymous TypeToken subclass keeps the full generic type past erasure. The
            // parser can then build a List of TiYanKeShareEarningListBean inside OutLayerInfoBean.
            override fun getResultType(): Type {
                return object :
                    TypeToken<V2GeneralResult<OutLayerInfoBean<List<TiYanKeShareEarningListBean>>>>() {}.type
            }
        }
        OkGoUtils.postV2Request(
            "https://a.artplatform.example/api/User/promotionProfitList",
            "getDataList",
            params,
            v2GeneralResultListDataCallBack
        )
    }
}
