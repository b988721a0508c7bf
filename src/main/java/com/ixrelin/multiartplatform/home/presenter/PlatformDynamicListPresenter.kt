/*
 * Loads the platform's latest red packet activity posts and a share link for the bound list
 * activity. Both methods follow one pattern: an OkGoUtils GET, a TypeToken naming the generic
 * result type, and a cast of the parsed result to that type before it is handed to the activity.
 * Only the list request touches the screen's SmartRefreshLayout. When that request finishes, it
 * closes whichever refresh or load-more indicator is running.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.PlatformDynamicListActivity
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class PlatformDynamicListPresenter : BasePresenterImpl<PlatformDynamicListActivity>() {
    /**
     * 获取平台动态最新得帖子列表
     */
    fun getPlatNewsList(params: Map<String, String>) {
        // The list arrives as MutableList<PlatRedPacketNewsInfoBean> inside OutLayerInfoBean, and
        // the activity decides how to merge or replace it.
        OkGoUtils.getV2Request(
            "http://api.artplatform.example/api/Redpack/redPacketActivityList",
            "getHotProjectList",
            params,
            object : V2CustomizeStringCallback() {


                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The element type is unchecked at runtime, so it must match the TypeToken in
                    // getResultType.
                    val infoBean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>

                    mPresenterView.getPlatNewsListSuccess(
                        infoBean
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getPlatNewsListError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                // Looks up refresh_layout through the activity and ends any running
                // pull-to-refresh or load-more animation, so the gesture that started this request
                // is closed.
                override fun onRequestFinish() {
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    // The "== true" comparison turns a null layout, such as a missing view or a
                    // gone activity, into false, so nothing is called on null.
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout.finishRefresh()
                    }
                    // Refresh and load-more are checked separately, so each can be stopped on its
                    // own.
                    if (refreshLayout?.isLoading == true) {
                        refreshLayout.finishLoadMore()
                    }
                }

            })
    }

    /**
     * 获取分享链接
     */
    fun getShareDomainUrl(params: Map<String, String>) {
        // This uses the same endpoint and result type as the clock-in share link. The parsed
        // ShareDomainInfoBean goes to getClockInShareUrlSuccess on this activity.
        OkGoUtils.getV2Request(
            "http://api.artplatform.example/api/Clock/url",
            "getClockInShareUrl",
            params,
            object : V2CustomizeStringCallback() {


                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean =
                        v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>

                    mPresenterView.getClockInShareUrlSuccess(
                        infoBean
                    )
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>>>() {
                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getClockInShareUrlError(simpleResponse)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                // Empty, so the refresh layout is left untouched because this request is not
                // driven by a list gesture.
                override fun onRequestFinish() {
                }

            })

    }
}
