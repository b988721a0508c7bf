/*
 * Issues three GET requests for a team through OkGoUtils.getV2Request, each with an anonymous
 * V2CustomizeStringCallback that names its expected result type through a TypeToken subclass from
 * this package. Each callback forwards its outcome to the attached TeamDetailsActivity through
 * mPresenterView. Team details are unwrapped to a TeamInfoBean before delivery, while the course
 * and teacher lists hand over the whole V2GeneralResult. Only the details request reports errors
 * to the view, and the start and finish hooks do nothing.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.TeamDetailsActivity
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class TeamDetailsPresenter : BasePresenterImpl<TeamDetailsActivity>() {

    /**
     * Callers supply the query params, and the outcome comes back only through the view callbacks,
     * never as a return value.
     */
    fun getTeamDetails(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getTeamDetail", "TeamDetails", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast to TeamInfoBean matches the payload type that getResultType below
                // declares through TeamDetailsResultType.
                val bean = v2GeneralResult?.result as TeamInfoBean
                mPresenterView.getTeamDetailsSuccess(bean)
            }

            override fun getResultType(): Type = TeamDetailsResultType().type

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced with an empty V2SimpleResponse, so
                // getTeamDetailsError always receives a non-null argument.
                mPresenterView.getTeamDetailsError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
            }

        })
    }

    fun getTeamCourseListData(params: Map<String, String>) {
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getCourseListByTeamID", "TeamCourseList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole wrapper is passed on, leaving the view to read the
                // OutLayerClassSingleBean payload itself.
                mPresenterView.getTeamCourseListSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type = TeamCourseListResultType().type

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    fun getTeamTeacherListData(params: Map<String, String>){
        OkGoUtils.getV2Request("http://api.example/zx/zhibo/getTeacherListByTeamID", "TeamTeacherList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Like the course list, the wrapper is handed over unopened, and its payload is
                // declared as OutLayerTeacherInfoBean.
                mPresenterView.getTeamTeacherListSuccess(v2GeneralResult)
            }

            override fun getResultType(): Type = TeamTeacherListResultType().type

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

}
