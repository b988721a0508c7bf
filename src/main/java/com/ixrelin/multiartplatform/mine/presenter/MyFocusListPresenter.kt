/*
 * Requests the list of followed shops for MyFocusListActivity. On success it passes the decoded
 * OutLayerInfoBean of FocusUserInfoBean items to getDataListSuccess, and on failure it passes the
 * error response to getDataListError. After either outcome, onRequestFinish ends any active
 * refresh or load-more on mSmartRefreshLayout, which it finds directly through the activity.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyFocusListActivity
import com.ixrelin.multiartplatform.mine.entity.FocusUserInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyFocusListPresenter : BasePresenterImpl<MyFocusListActivity>() {

    /**
     * 获取关注的商家列表数据
     */
    fun getDataList(params: MutableMap<String, String>) {
        val url = "https://api.example/api/User/myConcernShop"
        OkGoUtils.postV2Request(url, "userInfo", params, object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                // The list is declared as List here but cast to MutableList below; the generic
                // argument is erased at runtime, so the cast checks only the OutLayerInfoBean
                // class.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<FocusUserInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<FocusUserInfoBean>>
                (mPresenterView as MyFocusListActivity).getDataListSuccess(bean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // A null layout makes both state checks default to false, so nothing is finished.
                val smartRefreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                if (smartRefreshLayout?.isRefreshing ?: false) {
                    smartRefreshLayout?.finishRefresh()
                }
                // Load-more is handled apart from refresh, so paging requests also stop their
                // footer animation.
                if (smartRefreshLayout?.isLoading ?: false) {
                    smartRefreshLayout?.finishLoadMore()
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }

}
