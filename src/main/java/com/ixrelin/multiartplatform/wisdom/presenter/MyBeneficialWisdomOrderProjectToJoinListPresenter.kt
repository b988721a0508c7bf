/*
 * Loads the current user's project orders for a list fragment. It posts the caller's parameters,
 * has Gson parse the reply into a page of ProjectInfoBean, and passes that page or the error to
 * the fragment. When the request finishes, it ends whichever refresh or load-more animation the
 * fragment's layout is showing. The anonymous callback holds all of this, and the presenter itself
 * keeps no state.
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
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderProjectToJoinListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomOrderProjectToJoinListPresenter :
    BasePresenterImpl<MyBeneficialWisdomOrderProjectToJoinListFragment>() {

    /**
     * params goes unchanged to OkGoUtils.postV2Request, so the caller chooses the paging and
     * filter keys.
     */
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://a.artplatform.example/api/User/myProjectOrder", "PROJECT_ORDER",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Because of erasure, the cast checks only the raw OutLayerInfoBean class at
                    // runtime. The element type depends on getResultType declaring the same bean.
                    val bean= v2GeneralResult?.result as OutLayerInfoBean<MutableList<ProjectInfoBean>>
                    (mPresenterView as MyBeneficialWisdomOrderProjectToJoinListFragment).getDataListSuccess(bean)
                }

                // Gson fills a List-typed value with an ArrayList by default, so the MutableList
                // cast in onRequestSuccess holds at runtime.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ProjectInfoBean>>>>() {}.type
                }

                // simpleResponse is forwarded as it is, so getDataListError may receive null from
                // this presenter.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }

                // The layout is looked up in the fragment's view on every finish. If that view is
                // already gone, the lookup yields null and nothing is closed.
                override fun onRequestFinish() {
                    val smartRefreshLayout=mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    if (smartRefreshLayout?.isRefreshing==true){
                        smartRefreshLayout.finishRefresh()
                    }
                    // This check is separate from the refresh check, so a pull-down refresh and a
                    // load-more are each ended.
                    if (smartRefreshLayout?.isLoading==true){
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            })
    }

}
