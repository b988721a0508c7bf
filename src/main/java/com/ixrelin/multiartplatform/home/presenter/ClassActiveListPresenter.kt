/*
 * Requests the class activity list and hands the outcome back to the attached
 * ClassActiveListActivity. getClassActiveList passes the caller's params to OkGoUtils.getV2Request
 * with an anonymous callback. getResultType gives the full generic type used to parse the reply. A
 * parsed result goes to the view's success method and an error response to its error method.
 * onRequestFinish then stops whichever refresh or load-more animation the stfLayout view is
 * showing.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassActiveListActivity
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ClassActiveListPresenter : BasePresenterImpl<ClassActiveListActivity>() {

    /**
     * 获取班级活动列表
     */
    fun getClassActiveList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://app-server.example/api/Synthesis/synthesisMoments",
            "getHotProjectList",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // This unchecked cast relies on getResultType having told the parser to build
                    // exactly this nested type.
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>
                    (mPresenterView as ClassActiveListActivity).getClassActiveListSuccess(result)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the nested generic arguments at
                    // runtime, which a plain class literal would lose to erasure.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>>>() {

                    }.type
                }

                override fun onRequestFinish() {
                    val classActiveListActivity = mPresenterView
                    // Refresh and load-more are checked separately, so only the gesture that is
                    // actually running is finished; if no view is attached, both checks are false
                    // and nothing happens.
                    if (classActiveListActivity?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.isRefreshing == true) {
                        classActiveListActivity.findViewById<SmartRefreshLayout>(
                            R.id.stfLayout
                        )?.finishRefresh()
                    }
                    if (classActiveListActivity?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.isLoading == true) {
                        classActiveListActivity.findViewById<SmartRefreshLayout>(
                            R.id.stfLayout
                        )?.finishLoadMore()
                    }
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The safe call skips reporting when the view has already been detached.
                    mPresenterView?.getClassActiveListError(
                        simpleResponse
                    )
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        );
    }
}
