/*
 * Fetches a teacher list from a fixed endpoint with the caller's query parameters and hands the
 * parsed result to the owning TeacherInfoListFragment. The anonymous V2CustomizeStringCallback
 * names the type to parse into and forwards success or error to the fragment's matching method. On
 * finish it stops whichever refresh or load-more animation the fragment's SmartRefreshLayout is
 * showing.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.fragment.TeacherInfoListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *    desc   : 师资力量列表
 */
class TeacherInfoListPresenter : BasePresenterImpl<TeacherInfoListFragment>() {

    /**
     * 获取列表
     */
    fun getTeacherList(params: Map<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getTopTeacherList","courseList",params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // An anonymous TypeToken subclass keeps the full generic type despite
                        // erasure, so the body can be read as
                        // V2GeneralResult<OutLayerTeacherInfoBean> rather than a raw map.
                        return object : TypeToken<V2GeneralResult<OutLayerTeacherInfoBean>>() {}.type
                    }

                    override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                        mPresenterView.getTeacherListSuccess(generalResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getTeacherListError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // Safe calls make this a no-op when the presenter has no view or the view
                        // has no stfLayout child, and the == true checks below treat a null layout
                        // as false.
                        val smartRefreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                        if (smartRefreshLayout?.isRefreshing == true){
                            smartRefreshLayout.finishRefresh()
                        }
                        if (smartRefreshLayout?.isLoading == true){
                            smartRefreshLayout.finishLoadMore()
                        }
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                }
        )

    }
}
