/*
 * Fetches the course list for ClassSingleListFragment with a GET request, parses it into
 * OutLayerClassSingleBean and passes the result to getListSuccess or the error to getListError.
 * When the request finishes, it stops whichever of refresh or load-more is active on the
 * fragment's SmartRefreshLayout (id smart).
 */
package com.ixrelin.multiartplatform.live.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.fragment.ClassSingleListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassSingleListPresenter : BasePresenterImpl<ClassSingleListFragment>() {

    /**
     * The params go to getV2Request unchanged, so any paging or filter keys must be supplied by
     * the fragment; this presenter adds none.
     */
    fun getList(params: MutableMap<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getCourseList", "courseList", params, object : V2CustomizeStringCallback(){
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getListSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getListError(simpleResponse)
            }

            // A null fragment view gives a null smart, so neither branch runs and no exception is
            // thrown.
            override fun onRequestFinish() {
                val smart = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.smart)
                if (smart?.isRefreshing == true){
                    smart.finishRefresh()
                }
                // For example, during a pull-to-refresh isRefreshing is true and isLoading is
                // false, so only finishRefresh runs.
                if (smart?.isLoading == true){
                    smart.finishLoadMore()
                }

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }
}
