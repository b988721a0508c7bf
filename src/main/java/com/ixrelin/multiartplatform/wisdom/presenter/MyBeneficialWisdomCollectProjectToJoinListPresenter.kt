/*
 * Loads the user's collected project list for a fragment with a GET request and hands the decoded
 * list or the error to that fragment. The callback also stops the fragment's SmartRefreshLayout
 * when the request finishes. Because the view is a Fragment, the layout is looked up through its
 * root view. That root view is null when the fragment has no view yet or no longer has one.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectProjectToJoinListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomCollectProjectToJoinListPresenter :
    BasePresenterImpl<MyBeneficialWisdomCollectProjectToJoinListFragment>() {
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://a.backend.example/api/User/myCollectProject",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                    // The nullable MutableList in this cast and the List in getResultType agree at
                    // runtime, because generic arguments are erased and only OutLayerInfoBean is
                    // checked.
                    val dataBean = result?.result as OutLayerInfoBean<MutableList<ProjectInfoBean>?>
                    mPresenterView.getDataListSuccess(dataBean)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                // mPresenterView.view is null outside the fragment's view lifecycle, and then
                // refreshLayout is null and both checks skip. Otherwise only the active state,
                // refresh or load-more, is ended.
                override fun onRequestFinish() {
                    if (mPresenterView != null) {
                        val refreshLayout =
                            mPresenterView.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

                override fun onRequestError(msg: V2SimpleResponse?) {
                    // msg is forwarded as is and may be null, unlike the presenters that
                    // substitute an empty V2SimpleResponse.
                    mPresenterView?.getDataListError(msg)
                }

            })
    }
}
