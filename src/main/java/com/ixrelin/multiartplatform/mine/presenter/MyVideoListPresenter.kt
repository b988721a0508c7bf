/*
 * Fetches the myStudentVideoList endpoint for MyVideoListActivity with the caller's params. The
 * callback declares the generic type to parse into. It casts the parsed result to the list wrapper
 * for the activity and forwards errors. When the request finishes, it stops the activity's refresh
 * or load-more animation.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyVideoListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * @describe 我的录播课Presenter
 */
class MyVideoListPresenter : BasePresenterImpl<MyVideoListActivity>() {
    fun getVideoList(params: Map<String, String>) {
        val v2GeneralResultCallBack = object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast target must match the type built by getResultType below, so change both
                // together.
                mPresenterView.getVideoListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChengZhangRecordDataBean>>)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error is replaced by an empty V2SimpleResponse, so the activity always
                // receives a non-null object.
                mPresenterView?.getVideoListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestFinish() {
                // The lookup is done on the activity itself, and the safe call covers a missing
                // view. Only whichever of refresh or load-more is running gets finished.
                val mRefreshLayout =
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChengZhangRecordDataBean>>>>() {}.type
            }
        }
        OkGoUtils.postV2Request("https://a.artplatform.example/api/User/myStudentVideoList", "getVideoList", params, v2GeneralResultCallBack)
    }
}
