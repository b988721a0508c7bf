/*
 * Fetches a teacher's course list with a GET using the caller's parameters and relays the outcome
 * to TeacherTeachFragment. The callback parses the body as
 * V2GeneralResult<OutLayerClassSingleBean>. It passes the whole wrapper to getListSuccess or the
 * error response to getListError, and its finish hook stops the refresh or load-more animation on
 * the fragment's stfLayout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.fragment.TeacherTeachFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *    desc   : 老师课程列表
 */
class TeacherTeachPresenter : BasePresenterImpl<TeacherTeachFragment>() {

    fun getList(params: Map<String, String>){
        // The second argument, courseList, is the same string that TeacherInfoListPresenter passes
        // for its own request.
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getSearchZbCourse","courseList", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerClassSingleBean>>() {}.type
                    }

                    override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                        mPresenterView.getListSuccess(generalResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getListError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // The spinner is stopped here, in the finish hook rather than in each
                        // result handler, so one place covers both success and error. If neither
                        // state is active, nothing is called.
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
