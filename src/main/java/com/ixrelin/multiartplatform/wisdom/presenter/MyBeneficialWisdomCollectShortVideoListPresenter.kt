/*
 * Loads the user's collected short videos for its fragment. getDataList sends the caller's params
 * through OkGoUtils.getV2Request. The callback parses the reply into the shape given by
 * getResultType and passes it to getDataListSuccess, or passes a failure to getDataListError. When
 * the request finishes, it stops the fragment's refresh and load-more indicators.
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
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomCollectShortVideoListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomCollectShortVideoListPresenter : BasePresenterImpl<MyBeneficialWisdomCollectShortVideoListFragment>() {
    /**获取列表*/
    fun getDataList(params: Map<String, String>) {
        val v2Url = "http://api.platform.example/api/User/myCollectVideo"
        OkGoUtils.getV2Request(v2Url, "MY_SCHEME_ORDER",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast matches the type from getResultType, but erasure means only
                // OutLayerInfoBean is checked at runtime, not the list's element type.
                val infoDTOList = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SchemeBean>>
                mPresenterView.getDataListSuccess(infoDTOList)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the nested generic type that erasure
                // would otherwise drop.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<SchemeBean>>>>() {}.type;
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response becomes an empty V2SimpleResponse, so the fragment never
                // receives null.
                mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // view is null when the fragment has no view, and then both checks below are
                // skipped.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing) {
                    smartRefreshLayout.finishRefresh()
                }
                if (smartRefreshLayout != null && smartRefreshLayout.isLoading) {
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })
    }
}
