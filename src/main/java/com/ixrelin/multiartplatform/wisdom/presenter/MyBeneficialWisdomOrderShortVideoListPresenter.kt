/*
 * Loads the current user's scheme orders for a short-video list fragment. It posts the caller's
 * parameters and parses the reply into a page of SchemeBean through the type given in
 * getResultType. On success it hands the page to the fragment. On failure it always passes a
 * non-null response. At the end it closes any running refresh or load-more on the fragment's
 * refresh layout.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomOrderShortVideoListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomOrderShortVideoListPresenter :
    BasePresenterImpl<MyBeneficialWisdomOrderShortVideoListFragment>() {

    /**
     * params goes unchanged to OkGoUtils.postV2Request with the MY_SCHEME_ORDER argument.
     */
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://a.artplatform.example/api/User/mySchemeOrder", "MY_SCHEME_ORDER",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The inner list is typed nullable here, so the fragment's success handler
                    // must accept a page whose list is null. Only the raw OutLayerInfoBean class
                    // is checked by the cast.
                    val bean= v2GeneralResult?.result as OutLayerInfoBean<MutableList<SchemeBean>?>
                    (mPresenterView as MyBeneficialWisdomOrderShortVideoListFragment).getDataListSuccess(bean)
                }

                override fun getResultType(): Type {
                    // Gson builds the List as an ArrayList, which satisfies the MutableList view
                    // used in onRequestSuccess.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<SchemeBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A missing response is replaced with an empty V2SimpleResponse, so the
                    // fragment never gets null here.
                    mPresenterView?.getDataListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                // If the fragment's view is null, no layout is found and both checks fall through.
                // Each flag is tested on its own, so refresh and load-more are each ended.
                override fun onRequestFinish() {
                    val smartRefreshLayout=mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    if (smartRefreshLayout?.isRefreshing==true){
                        smartRefreshLayout.finishRefresh()
                    }
                    if (smartRefreshLayout?.isLoading==true){
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            })
    }

}
