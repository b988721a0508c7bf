/*
 * Loads the parent circle moment list for ParentDynamicListActivity and reports it back.
 * getParentDynamicList sends the caller's params and parses the reply as an
 * OutLayerParentDynamicInfoBean wrapping ParentDynamicInfoBean items. It then passes the result or
 * error to the activity. When the request finishes, it stops the activity's own refresh layout.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.activity.ParentDynamicListActivity
import com.ixrelin.multiartplatform.home.entity.ParentDynamicInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ParentDynamicListPresenter : BasePresenterImpl<ParentDynamicListActivity>() {


    /**
     * 获取  家长圈动态列表
     */
    fun getParentDynamicList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Synthesis/momentList",
            "getHotProjectList", params, object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Only the outer bean class is checked by this cast at runtime; the item type
                    // rests on getResultType naming ParentDynamicInfoBean too.
                    val result: OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>> =
                        v2GeneralResult?.result as OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>
                    mPresenterView.getParentDynamicListSuccess(result)
                }

                override fun getResultType(): Type {
                    // The TypeToken subclass preserves the nested generic type through erasure so
                    // the reply can be built with the right item class.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerParentDynamicInfoBean<List<ParentDynamicInfoBean>>>>() {}.type
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    //请求开始
                }

                // The view here is an Activity, so the layout is looked up by refreshLayout
                // directly on it rather than through a parent fragment. If there is no such view,
                // the block is skipped.
                override fun onRequestFinish() {
                    //请求结束
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
                        // Checking each state first ends only the animation that is actually
                        // running.
                        if (isRefreshing) finishRefresh()
                        if (isLoading) finishLoadMore()
                    }
                }

                // The nullable response goes to the activity unchanged.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    //请求失败
                    mPresenterView?.getParentDynamicListError(simpleResponse)
                }

            })
    }
}
