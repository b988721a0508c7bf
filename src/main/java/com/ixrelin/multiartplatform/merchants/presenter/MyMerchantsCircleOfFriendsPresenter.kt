/*
 * Backs the merchant circle screen, where the merchant's posts are listed, pinned, unpinned and
 * deleted. Each public method sends one OkGoUtils.getV2Request with the caller's params and an
 * anonymous V2CustomizeStringCallback. It then reports through a matching success or error method
 * on MyMerchantsCircleOfFriendsActivity. Only the list request reaches into the layout, where it
 * stops the refresh and load-more indicators when it ends; the other three only report results.
 * Every error hook replaces a null response with an empty V2SimpleResponse, so the activity's
 * error methods always receive an object.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsCircleOfFriendsActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 我的 商家圈子 activity 数据交互控制器
 */
class MyMerchantsCircleOfFriendsPresenter : BasePresenterImpl<MyMerchantsCircleOfFriendsActivity>() {

    /**
     * 获取朋友圈 数据集合
     * @param params
     */
    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "https://a.example/api/User/mySchoolArticle",
                "PROJECT_ORDER",
                params,
                object : V2CustomizeStringCallback() {
                    // This runs after both success and error, so the pull-to-refresh and load-more
                    // indicators of R.id.stfLayout always stop. Each is finished only if it is active,
                    // because one request serves either a refresh or a load-more. The safe calls
                    // skip the whole step when the view or layout is absent.
                    override fun onRequestFinish() {
                        mPresenterView?.findViewById<SmartRefreshLayout>(R.id.stfLayout)?.let {
                            if (it.isRefreshing) {
                                it.finishRefresh()
                            }
                            if (it.isLoading) {
                                it.finishLoadMore()
                            }
                        }
                    }

                    // Left empty, so nothing is shown when the list request starts, and only the
                    // end of the request is handled.
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }


                    // Declares the nested shape, an OutLayerInfoBean holding a list of
                    // CircleFriendsInfoBean, and the anonymous TypeToken subclass keeps these
                    // generic arguments at runtime.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // This cast is valid only because of the type in getResultType, so the two
                        // must be kept in step. Erasure means only the outer class is checked
                        // here.
                        val result = v2GeneralResult?.result as OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>
                        mPresenterView.getDataListSuccess(result)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            // The elvis operator turns a null error response into an empty
                            // V2SimpleResponse, so getDataListError never receives null.
                            mPresenterView.getDataListError(simpleResponse ?: V2SimpleResponse())
                        }
                    }
                }
        )
    }

    /**
     * 朋友圈 （帖子） 添加置顶
     *
     * @param params
     */
    fun addSetTop(params: MutableMap<String, String>) {
        // Pins a post, and as with the other write requests, the callback only forwards the result
        // and touches no layout.
        OkGoUtils.getV2Request(
                "https://a.example/api/User/delTop",
                "PROJECT_ORDER",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }


                    // The star projection leaves the payload untyped, and the raw result is
                    // forwarded to the activity.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.addSetTopSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // The null check skips reporting when no view is attached.
                        if (null != mPresenterView) {
                            mPresenterView.addSetTopError(simpleResponse ?: V2SimpleResponse())
                        }
                    }

                    override fun onRequestFinish() {

                    }
                }
        )
    }

    /**
     * 朋友圈 （帖子） 取消置顶
     *
     * @param params
     */
    fun cancelSetTop(params: MutableMap<String, String>) {
        // Unpins a post with the same callback pattern as addSetTop: the reply is untyped, the raw
        // result is forwarded and a null error is replaced by an empty response.
        OkGoUtils.getV2Request(
                "https://a.example/api/User/delTop",
                "cancelSetTop",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }


                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.cancelSetTopSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            mPresenterView.cancelSetTopError(simpleResponse ?: V2SimpleResponse())
                        }
                    }

                    override fun onRequestFinish() {

                    }
                }
        )
    }

    /**
     * 删除动态 （朋友圈 帖子）
     *
     * @param params
     */
    fun deleteDynamic(params: MutableMap<String, String>) {
        // Removes one post. The presenter holds no list, so taking the post out of the shown list
        // is left to deleteDynamicSuccess in the activity.
        OkGoUtils.getV2Request(
                "https://a.example/api/User/delArticle",
                "deleteDynamic",
                params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }


                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<*>>() {

                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.deleteDynamicSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        if (null != mPresenterView) {
                            mPresenterView.deleteDynamicError(simpleResponse ?: V2SimpleResponse())
                        }
                    }

                    // Nothing is stopped here, because unlike getDataList this request drives no
                    // refresh indicator.
                    override fun onRequestFinish() {

                    }
                }
        )
    }
}
