/*
 * Loads entries from the classLibraryByDay endpoint for the class library fragment and passes the
 * typed list to it. The callback is the whole flow. The declared result type shapes parsing,
 * success casts and forwards the list, and finish closes the refresh or load-more indicator found
 * in the fragment's view. Errors go straight to the fragment.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.fragment.ClassLibraryFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassLibraryPresenter : BasePresenterImpl<ClassLibraryFragment>() {

    /**
     * Values here may be null, unlike the activity presenters, which take non-null strings.
     */
    fun getDataList(params: MutableMap<String, String?>) {
        OkGoUtils.getV2Request("http://server.example/api/Synthesis/classLibraryByDay", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>
                mPresenterView.getDataListSuccess(result)
            }

            override fun getResultType(): Type {
                // Must describe the same nested type that onRequestSuccess casts to, or the items
                // would not be MainClassLibraryInfoBean.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>>>() {}.type
            }

            override fun onRequestFinish() {
                // The lookup goes through the fragment's view, which is null before the view is
                // created or after it is destroyed; then both indicator checks are skipped.
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                if (smartRefreshLayout?.isRefreshing == true) {
                    smartRefreshLayout.finishRefresh()
                }

                if (smartRefreshLayout?.isLoading == true) {
                    smartRefreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The response is forwarded as received, so getDataListError can be called with
                // null.
                mPresenterView?.getDataListError(simpleResponse)
            }
        })
    }

}
