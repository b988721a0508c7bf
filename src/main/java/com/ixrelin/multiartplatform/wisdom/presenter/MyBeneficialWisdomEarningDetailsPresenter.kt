/*
 * Loads the scheme bonus earnings list for its fragment using the caller's params. getDataList
 * posts through OkGoUtils.postV2Request. The callback parses the reply into the type from
 * getResultType and passes it to getListSuccess, or reports failures through getListError. When
 * the request finishes, it releases the fragment's refresh and load-more indicators.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.BeneficialWisdomEarningDetailInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.MyBeneficialWisdomEarningDetailsFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomEarningDetailsPresenter : BasePresenterImpl<MyBeneficialWisdomEarningDetailsFragment>() {
    /**获取列表*/
    fun getDataList(params: Map<String, String>) {
        val v2Url = "http://api.platform.example/api/User/schemeBonusList"
        OkGoUtils.postV2Request(v2Url, "SCHEME_BONUS_LIST",
                params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType, because erasure means neither MutableList
                // against List nor the element type is checked at runtime.
                val earningDetailsInfo = v2GeneralResult?.result as
                        OutLayerInfoBean<MutableList<BeneficialWisdomEarningDetailInfoBean>>
                mPresenterView.getListSuccess(earningDetailsInfo)
            }

            override fun getResultType(): Type {
                // Gson needs this full nested type to build BeneficialWisdomEarningDetailInfoBean
                // items instead of generic maps.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<BeneficialWisdomEarningDetailInfoBean>>>>() {}.type;
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The report is skipped when no view is attached, and a null response is replaced
                // by an empty one.
                if (mPresenterView != null) {
                    mPresenterView.getListError(simpleResponse ?: V2SimpleResponse())
                }
            }

            override fun onRequestFinish() {
                val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing) {
                    smartRefreshLayout.finishRefresh()
                }
                // This is checked apart from isRefreshing, so both indicators are stopped if both
                // are active.
                if (smartRefreshLayout != null && smartRefreshLayout.isLoading) {
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })
    }
}
