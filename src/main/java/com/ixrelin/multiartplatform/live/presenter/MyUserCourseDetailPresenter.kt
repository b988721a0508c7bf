/*
 * Supplies MyUserCourseDetailActivity with a user's course detail and its chapter list through two
 * separate requests. getDataList fetches chapters wrapped in OutLayerInfoBean, casts them and
 * passes them on, then ends any refresh or load-more on the activity's refreshLayout.
 * getCourseDetailInfo fetches the course details, typed as MyCourseInfoBean, and passes the whole
 * wrapper on without unwrapping it. Errors from both requests go straight to the activity,
 * possibly null.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MyUserCourseDetailActivity
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.MyCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyUserCourseDetailPresenter : BasePresenterImpl<MyUserCourseDetailActivity>(){

    fun getDataList(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request("http://live-api.example/zx/zhibo/getUserCoursesDetailList", "getDataList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun getResultType(): Type {
                // The TypeToken keeps the element type ChapterInfoBean, so the list inside
                // OutLayerInfoBean is given its full generic type.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ChapterInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only OutLayerInfoBean is checked at runtime, because the generic arguments are
                // erased; a list of another element type would pass here and fail later where its
                // items are read. A null result throws.
                val resultBean = (v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChapterInfoBean>>)
                mPresenterView.getDataListSuccess(resultBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getDataListError(simpleResponse)
            }

            override fun onRequestFinish() {
                // Unlike the teacher screens, this looks for R.id.refreshLayout rather than
                // stfLayout; a missing view turns both checks into no-ops.
                val mRefreshLayout: SmartRefreshLayout? = mPresenterView?.findViewById(R.id.refreshLayout)
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout.finishRefresh()
                }
                if (mRefreshLayout?.isLoading == true) {
                    mRefreshLayout.finishLoadMore()
                }
            }
        })
    }

    /**
     * 获取课程的详细信息
     */
    fun getCourseDetailInfo(params: MutableMap<String, String>) {
        OkGoUtils.getV2Request(
                "http://live-api.example/zx/zhibo/getUserCoursesDetail",
                "getCourseDetailInfo",
                params,
                object : V2CustomizeStringCallback() {
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<MyCourseInfoBean>>() {}.type
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // The raw V2GeneralResult goes to the activity, which must cast result to
                        // MyCourseInfoBean itself.
                        mPresenterView.getCourseDetailInfoSuccess(v2GeneralResult)
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.getCourseDetailInfoError(simpleResponse)
                    }

                    // Nothing is reset here, because this request has no refresh layout handling,
                    // unlike getDataList.
                    override fun onRequestFinish() {

                    }
                }
        )
    }
}
