/*
 * Serves the promotion-order screen with two independent requests. getDataList posts params and
 * has the callback parse the reply into an OutLayerInfoBean holding a list of
 * QiangGouCourseOrderInfoBean. It passes that to the activity and, when the request ends, stops
 * the activity's refresh or load-more spinner. getShareDomainUrl sends a GET, parses a
 * ShareDomainInfoBean and reports it through the activity's clock-in share callbacks. Its finish
 * step does nothing, so it leaves the refresh layout alone. The two methods share no state in this
 * class.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyQiangGouGoodsOrderActivity
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyQiangGouGoodsOrderPresenter : BasePresenterImpl<MyQiangGouGoodsOrderActivity>() {

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "https://api.backend.example/api/User/myPromotionOrder",
            "myOrder",
            params, object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 列表数据获取成功
                    val myQiangGouCourseOrderInfoBeanOutLayerInfoBean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<QiangGouCourseOrderInfoBean>>
                    mPresenterView.getDataListSuccess(myQiangGouCourseOrderInfoBeanOutLayerInfoBean)

                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<QiangGouCourseOrderInfoBean>>>>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // 列表数据获取失败
                    mPresenterView?.getDataListError(simpleResponse ?: V2SimpleResponse())
                }

                override fun onRequestFinish() {
                    val refreshLayout =
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout?.isRefreshing == true)
                        refreshLayout.finishRefresh()
                    if (refreshLayout?.isLoading == true)
                        refreshLayout.finishLoadMore()
                }
            })
    }

    // 获取分享域名地址
    fun getShareDomainUrl(params: MutableMap<String, String>) {

        // Uses a GET, unlike the list request above, with its own params map.
        OkGoUtils.getV2Request(
            "https://api.backend.example/api/Index/getShareExperienceId",
            "getShareDomainUrl",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // 打卡数据获取值成功
                    val shareDomainInfoBean = v2GeneralResult?.result as ShareDomainInfoBean
                    mPresenterView.getClockInShareUrlSuccess(shareDomainInfoBean)

                }

                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<ShareDomainInfoBean?>?>() {}.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // 打卡数据获取值失败
                    if (null != mPresenterView) mPresenterView.getClockInShareUrlError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                // Left empty because this request does not touch the refresh layout.
                override fun onRequestFinish() {}
            })
    }

}
