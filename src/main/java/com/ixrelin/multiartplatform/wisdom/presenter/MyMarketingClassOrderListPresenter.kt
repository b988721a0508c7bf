/*
 * Loads the current user's business course orders for an activity. It posts the caller's
 * parameters and parses the reply into a page of MarketingCourseInfoBean. It then passes the page,
 * or a non-null error response, to the activity. On finish it closes the running refresh or
 * load-more on the activity's stfLayout. It passes the same PROJECT_ORDER argument that the
 * project order list presenter uses.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.MyMarketingClassOrderListActivity
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyMarketingClassOrderListPresenter : BasePresenterImpl<MyMarketingClassOrderListActivity>() {

    /**
     * params goes unchanged to OkGoUtils.postV2Request, so the activity controls paging.
     */
    fun getDataList(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "https://a.artplatform.example/api/User/myBusinessOrder", "PROJECT_ORDER",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only the raw OutLayerInfoBean class is checked by the cast. The element type
                    // depends on matching getResultType.
                    val bean= v2GeneralResult?.result as OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>
                    (mPresenterView as MyMarketingClassOrderListActivity).getDataListSuccess(bean)
                }

                override fun getResultType(): Type {
                    // Gson produces an ArrayList for the List type, which is why the MutableList
                    // cast succeeds.
                    return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<MarketingCourseInfoBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null response becomes an empty V2SimpleResponse, so getDataListError
                    // always gets an object.
                    mPresenterView?.getDataListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                override fun onRequestFinish() {
                    // The view here is an activity, so the lookup goes through its own
                    // findViewById with stfLayout instead of a fragment's view.
                    val smartRefreshLayout=mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (smartRefreshLayout?.isRefreshing==true){
                        smartRefreshLayout.finishRefresh()
                    }
                    // This check is separate from the refresh check, so a load-more that is still
                    // running is ended as well.
                    if (smartRefreshLayout?.isLoading==true){
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            })
    }

}
