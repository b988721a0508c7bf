/*
 * Fetches team search results for SearchTeamFragment with one GET request. On success the fragment
 * gets the full response wrapper, and on failure the error. onRequestFinish stops the fragment's
 * SmartRefreshLayout, whether the request was a refresh or a load-more.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.ixrelin.multiartplatform.live.fragment.SearchTeamFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class SearchTeamPresenter : BasePresenterImpl<SearchTeamFragment>() {
    /**
     * This takes a read-only Map, unlike the MutableMap the other presenters take, and passes it
     * to getV2Request as is.
     */
    fun getList(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getSearchTeam", "courseList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<Any>?) {
                mPresenterView.getListSuccess(v2GeneralResult)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
            }

            override fun onRequestFinish() {
              // The layout is reached through the fragment's view, which is null before
              // onCreateView and after onDestroyView. In that case the safe calls skip the
              // cleanup.
              mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.apply{
                  if (isRefreshing) {
                      finishRefresh()
                  }
                  if (isLoading) {
                      finishLoadMore()
                  }
              }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // simpleResponse goes to getListError as is and may be null.
                mPresenterView?.getListError(simpleResponse)
            }

            override fun getResultType(): Type {
                // Kotlin's ? on the type argument is not carried into the Java Type, so this
                // expects OutLayerTeamInfoBean exactly as it would without it.
                return object : TypeToken<V2GeneralResult<OutLayerTeamInfoBean?>>() {}.type
            }
        })
    }
}
