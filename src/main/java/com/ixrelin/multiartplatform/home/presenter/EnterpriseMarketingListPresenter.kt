/*
 * Loads the enterprise marketing school list for EnterpriseMarketingListActivity. getDataList
 * passes the caller's params to OkGoUtils.getV2Request. The callback gives Gson the nested result
 * type, then sends the parsed list to getDataListSuccess or the error response to
 * getDataListError. When a request finishes, the callback stops any refresh or load-more animation
 * on the activity's SmartRefreshLayout.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.EnterpriseMarketingListActivity
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class EnterpriseMarketingListPresenter : BasePresenterImpl<EnterpriseMarketingListActivity>() {

    fun getDataList(params: Map<String, String>) {
        // The params map is forwarded unchanged, so any paging or location values must already be
        // in it.
        OkGoUtils.getV2Request("http://app-server.example/api/Index/getSchoolList", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // This type must match the cast in onRequestSuccess exactly: an OutLayerInfoBean
                // wrapping a mutable list of ShopInfoBean.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShopInfoBean>>>>() {

                }.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast is unchecked and relies on getResultType having told the parser the
                // same nested shape.
                val mData: OutLayerInfoBean<MutableList<ShopInfoBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShopInfoBean>>
                mPresenterView.getDataListSuccess(mData)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

            override fun onRequestFinish() {
                // The layout is looked up by id on every finish, so stfLayout must exist in
                // the activity layout or nothing stops spinning.
                val refreshLayout: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.stfLayout);
                // The refreshing and loading states are checked independently. Whichever one
                // started this request, pull-to-refresh or load-more, gets finished.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The raw V2SimpleResponse is handed to the activity, which decides how to present
                // the failure.
                mPresenterView?.getDataListError(simpleResponse);
            }
        })
    }

}
