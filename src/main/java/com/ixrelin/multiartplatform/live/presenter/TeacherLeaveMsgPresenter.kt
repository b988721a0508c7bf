/*
 * Loads the teacher's message list with a GET using the caller's parameters and reports back to
 * TeacherLeaveMsgFragment. The body is parsed as a list of TeacherMessageInfoBean, not a single
 * object. Success and error are forwarded unchanged, and the finish hook ends pull-to-refresh or
 * load-more on the fragment's stfLayout.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.entity.TeacherMessageInfoBean
import com.ixrelin.multiartplatform.live.fragment.TeacherLeaveMsgFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *    desc   :  老师留言发送列表
 */
class TeacherLeaveMsgPresenter : BasePresenterImpl<TeacherLeaveMsgFragment>() {

    fun getListData(params: Map<String, String>){
        OkGoUtils.getV2Request("http://live.example/zx/zhibo/getMyMessage","getListData", params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        // The payload here is a List<TeacherMessageInfoBean>, but the whole
                        // wrapper, not the list, is passed to getListDataSuccess, so the fragment
                        // unpacks it.
                        return object : TypeToken<V2GeneralResult<List<TeacherMessageInfoBean>>>() {}.type
                    }

                    override fun onRequestSuccess(generalResult: V2GeneralResult<*>?) {
                        mPresenterView.getListDataSuccess(generalResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getListDataError(simpleResponse)
                    }

                    override fun onRequestFinish() {
                        // Refresh and load-more are checked separately. A pull-down sets
                        // isRefreshing and ends with finishRefresh, and a scroll to the bottom
                        // sets isLoading and ends with finishLoadMore.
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
