/*
 * Fetches a teacher's income list for the earnings list fragment and hands the outcome back to it.
 * getDataList sends the caller's params to the income endpoint through OkGoUtils.getV2Request with
 * an anonymous V2CustomizeStringCallback. That callback passes success and error straight to the
 * fragment, and once the request finishes it stops whatever pull-to-refresh or load-more animation
 * is running.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.TeacherEarningListBean
import com.ixrelin.multiartplatform.live.fragment.MyTeacherEarningListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyTeacherEarningListPresenter : BasePresenterImpl<MyTeacherEarningListFragment>() {

    /**
     * The params map is passed through unchanged, so any paging or filter values must already be
     * set by the caller.
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://live-api.example/zx/zhibo/getTeacherCourseIncome", "CLOCK_LIST", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun getResultType(): Type {
                // An anonymous TypeToken subclass keeps the nested generic type, a list of
                // TeacherEarningListBean inside OutLayerInfoBean, from being erased.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<TeacherEarningListBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole V2GeneralResult is handed over uncast, so unwrapping result is left to
                // the fragment.
                mPresenterView.getListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // The layout is looked up in the fragment's view on every finish; if the fragment
                // has no view or no stfLayout, it is null and both checks below do nothing.
                val mRefreshLayout: SmartRefreshLayout? = mPresenterView?.view?.findViewById(R.id.stfLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }
        })
    }
}
