/*
 * Fetches sign-in and clock-in data for ClockInMainV6Activity and passes each outcome back to it.
 * Each of the three methods sends an OkGoUtils V2 request with a fixed endpoint, a tag string and
 * the caller's params, using an anonymous V2CustomizeStringCallback. That callback names a
 * TypeToken subclass as the result type, casts the result to the matching bean on success, and
 * reports failures through the activity's matching error method. All three callbacks also end the
 * activity's stfLayout refresh or load-more state in onRequestFinish.
 */
package com.ixrelin.v6.home.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.v6.home.activity.ClockInMainV6Activity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 签到，打卡
 */
class ClockInMainV6Presenter : BasePresenterImpl<ClockInMainV6Activity>() {
    /**
     * 获取签到记录列表
     *
     * @param params
     */
    fun getSignRecordList(params: Map<String, String?>) {
        OkGoUtils.getV2Request("http://a.server.example/api/Index/signRecord", "getSignRecordList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
                // This cast matches because getResultType below declares the same nested generic
                // type, but at runtime only OutLayerInfoBean is checked, since the list element
                // type is erased.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<SignInfoBean>>
                mPresenterView.getSignRecordListSuccess(bean)
            }

            // SignRecordListResultType subclasses TypeToken, so .type returns its full generic
            // type argument, keeping the nested generics that a plain class literal would lose.
            override fun getResultType(): Type {
                return SignRecordListResultType().type
            }

            override fun onRequestFinish() {
                // The layout is looked up again each time the request finishes. If the view is
                // null or has no stfLayout, smartLayout is null and both checks below are skipped.
                val smartLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                // Refresh and load-more are checked separately, so only a state that is in
                // progress is ended, and an idle layout is left untouched.
                if (smartLayout != null && smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                if (smartLayout != null && smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error response is replaced with an empty V2SimpleResponse, so
                // getSignRecordListError always receives a non-null object.
                mPresenterView?.getSignRecordListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * 获取签到信息
     *
     */
    fun getSignInfo(params: Map<String, String?>) {
        OkGoUtils.getV2Request("http://a.server.example/api/Portal/cardWeekList", "getSignInfo", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
                // Unlike the two list calls, this result is a single OutSignLayerInfoBean with no
                // list inside, matching SignInfoResultType.
                val bean = v2GeneralResult?.result as OutSignLayerInfoBean
                mPresenterView.getSignInfoSuccess(bean)
            }

            override fun getResultType(): Type {
                return SignInfoResultType().type
            }

            override fun onRequestFinish() {
                val smartLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartLayout != null && smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                if (smartLayout != null && smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getSignInfoError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * 我的打卡列表
     *
     * @param params
     */
    fun getMyClockInList(params: Map<String, String?>) {
        OkGoUtils.getV2Request("http://a.server.example/api/Portal/myCardList", "getMyClockInList", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
                // The MyClockInShopBean element type comes from MyClockInListResultType, and the
                // cast itself verifies only the outer OutLayerInfoBean.
                val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MyClockInShopBean>>
                mPresenterView.getMyClockInListSuccess(bean)
            }

            override fun getResultType(): Type {
                return MyClockInListResultType().type
            }

            override fun onRequestFinish() {
                val smartLayout = mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                if (smartLayout != null && smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                if (smartLayout != null && smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // As in the other two calls, a null response becomes an empty V2SimpleResponse
                // before it reaches getMyClockInListError.
                mPresenterView?.getMyClockInListError(simpleResponse ?: V2SimpleResponse())
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }
}
