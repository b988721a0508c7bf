/*
 * Fetches one comprehensive course's details with a single POST and passes the parsed
 * OutLayerInfoBean of ComprehensiveCourseInfoBean to ComprehensiveCourseDetailActivity.
 * getResultType gives the parser the full generic type, which is what makes the cast in
 * onRequestSuccess agree with the object actually built. Errors reach the activity exactly as
 * received, with no substitution when the response is null. The start and finish hooks are empty,
 * so no loading or refresh state is changed here.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveCourseDetailActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ComprehensiveCourseDetailPresenter : BasePresenterImpl<ComprehensiveCourseDetailActivity>() {

    /**
     * Posts params to the course info endpoint under the tag getGoodsDetails. On success the
     * activity gets the typed bean, not the wrapper.
     */
    fun getGoodsDetails(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "http://api.artplatform.example/api/Synthesis/courseInfo",
            "getGoodsDetails", params, object : V2CustomizeStringCallback() {
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ComprehensiveCourseInfoBean>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // An unchecked cast that holds only because it matches the TypeToken above; a
                    // null result makes it throw.
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<ComprehensiveCourseInfoBean>
                    mPresenterView.getGoodsDetailsSuccess(bean)
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Unlike ClockInMainPresenter, a null simpleResponse is passed through
                    // unchanged.
                    mPresenterView?.getGoodsDetailsError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

            })
    }

}
