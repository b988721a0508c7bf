/*
 * Loads two lists for ComprehensiveSchoolContentFragment, courses and circle-of-friends moments,
 * each by posting the caller's params through OkGoUtils.postV2Request to its own endpoint. Both
 * requests pass the same tag string and finish by closing the refresh or load-more state of the
 * SmartRefreshLayout with id stfLayout, so either request can close an indicator the screen
 * opened. Success results are cast to OutLayerInfoBean of the matching item list and routed to
 * getDataListSuccess or getCircleFriendListSuccess; errors go to getDataListError or
 * getCircleFriendListError. No state is held here beyond mPresenterView from BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.fragment.ComprehensiveSchoolContentFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 综合学校内容Fragment Presenter层
 */
class ComprehensiveSchoolContentPresenter : BasePresenterImpl<ComprehensiveSchoolContentFragment>() {

    /**
     * 获取课程列表
     */
    fun getCourseDataList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.example/api/Synthesis/courseListById",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as ComprehensiveSchoolContentFragment).getDataListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>)
                }

                // The anonymous TypeToken subclass preserves the nested generic type so the
                // response parses into a list of ComprehensiveCourseInfoBean rather than untyped
                // objects.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>?>?>() {}.type
                }

                // This screen's layout id is stfLayout, so a null view or a layout without that id
                // leaves layout null and nothing is finished.
                override fun onRequestFinish() {
                    val layout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (layout?.isRefreshing == true) {
                        layout.finishRefresh()
                    }
                    if (layout?.isLoading == true) {
                        layout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {}

                // Forwarded through a safe call, so nothing happens when the fragment is detached.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getDataListError(
                        simpleResponse
                    )
                }
            })
    }

    /**
     * 获取朋友圈列表
     */
    fun getCircleFriendList(params: MutableMap<String, String>) {
        // Differs from getCourseDataList only in endpoint, item type
        // ComprehensiveCircleFriendsInfoBean and the fragment methods it calls; tag and refresh
        // handling are the same.
        OkGoUtils.postV2Request(
            "http://api.example/api/Synthesis/synthesisMoments",
            "BUSINESS_COURSE_LIST",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as ComprehensiveSchoolContentFragment).getCircleFriendListSuccess(v2GeneralResult?.result as OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>)
                }

                // Same erasure workaround as above, here yielding a list of
                // ComprehensiveCircleFriendsInfoBean inside OutLayerInfoBean.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>?>?>() {}.type
                }

                // Shares the stfLayout lookup with the course request, so finishing here can end a
                // refresh that the course request also serves.
                override fun onRequestFinish() {
                    val layout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (layout?.isRefreshing == true) {
                        layout.finishRefresh()
                    }
                    if (layout?.isLoading == true) {
                        layout.finishLoadMore()
                    }
                }

                override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {}

                // Routed to the moments error handler, not getDataListError, so the fragment can
                // tell which list failed.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getCircleFriendListError(
                        simpleResponse
                    )
                }
            })
    }
}
