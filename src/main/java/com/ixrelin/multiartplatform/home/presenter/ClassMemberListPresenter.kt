/*
 * Loads the teacher and student rosters of a class for ClassMemberListActivity through two GET
 * requests that differ only in endpoint and in which activity callbacks they reach. Each request
 * gives its callback a Gson TypeToken, so the body can be parsed into a V2GeneralResult wrapping
 * an OutLayerInfoBean list of ClassMemberDataBean. On success that result is cast back and handed
 * to the activity, and on error the V2SimpleResponse is forwarded. In onRequestFinish the
 * activity's refresh layout is told to stop whichever animation is running. The presenter keeps no
 * state of its own and does not alter params before passing them on.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassMemberListActivity
import com.ixrelin.multiartplatform.home.entity.ClassMemberDataBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 班级成员列表Presenter
 */
class ClassMemberListPresenter : BasePresenterImpl<ClassMemberListActivity>() {

    /**
     * The caller builds the query params; no keys are added here. The teacher endpoint and the
     * student one in getClassMemberList share one result type, so the activity gets the same bean
     * shape for both lists.
     */
    fun getClassTeacherMemberList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "http://chat.artplatform.example/public/index.php/api/Synthesis/teacherInfo",
                "getHotProjectList",
                params,
                object : V2CustomizeStringCallback() {
                    // The anonymous TypeToken subclass keeps the full nested generic type at
                    // runtime, which a plain class reference would lose to erasure; without it
                    // Gson could not build ClassMemberDataBean items inside the list.
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClassMemberDataBean>>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The unchecked cast relies on the result having been parsed with the type
                        // returned by getResultType above, so the two must be changed together.
                        val result: OutLayerInfoBean<MutableList<ClassMemberDataBean>> =
                                v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassMemberDataBean>>
                        mPresenterView.getClassTeacherMemberListSuccess(result)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getClassTeacherMemberListError(simpleResponse)
                    }

                    // Nothing happens at start; this presenter shows no loading state of its own.
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestFinish() {
                        // The layout is looked up by id from the activity each time, so any screen
                        // without stfLayout simply skips both resets.
                        var refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout);
                        // Both checks are needed because the same request can end either a
                        // pull-down refresh or a load-more page, and only the active one is
                        // finished; a null layout makes both comparisons false.
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                })
    }

    /**
     * Student counterpart of getClassTeacherMemberList, with the same flow apart from the endpoint
     * and the activity methods it calls, so a change to one usually belongs in both.
     */
    fun getClassMemberList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "http://chat.artplatform.example/public/index.php/api/Synthesis/studentList",
                "getHotProjectList",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object :
                                TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClassMemberDataBean>>>>() {}.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        val result: OutLayerInfoBean<MutableList<ClassMemberDataBean>> =
                                v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassMemberDataBean>>
                        mPresenterView.getClassMemberListSuccess(result)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getClassMemberListError(simpleResponse)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestFinish() {
                        // Same lookup and reset as the teacher request, so a refresh or load-more
                        // started on the student list is ended here.
                        var refreshLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout);
                        if (refreshLayout?.isRefreshing == true) {
                            refreshLayout.finishRefresh()
                        }
                        if (refreshLayout?.isLoading == true) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                })
    }

}
