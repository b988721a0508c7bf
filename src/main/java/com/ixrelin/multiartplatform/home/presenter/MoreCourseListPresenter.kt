/*
 * Fetches a category list with a GET request and passes it to MoreCourseListActivity. The callback
 * parses the body as an OutLayerInfoBean wrapping a list of SynthesisCateBean and casts the result
 * back to that type on success. On failure it hands the activity an error object that is never
 * null.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.comprehensive.entity.SynthesisCateBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.MoreCourseListActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MoreCourseListPresenter : BasePresenterImpl<MoreCourseListActivity>() {
    /**
     * Unlike the other presenters' parameter maps, this one accepts null values, and they are
     * passed to OkGoUtils.getV2Request as given.
     */
    fun getComprehensiveCateList(params: MutableMap<String, String?>) {
        OkGoUtils.getV2Request(
            "http://api.example/api/Synthesis/getCate",
            "PROJECT_ORDER",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}

                // This type and the cast in onRequestSuccess must name the same generic type, and
                // the TypeToken subclass keeps the SynthesisCateBean element type through erasure.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<SynthesisCateBean>>>>() {}.type
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // The cast trusts that the parser built the type given in getResultType.
                    @Suppress("UNCHECKED_CAST")
                    val bean =
                        v2GeneralResult?.result as OutLayerInfoBean<MutableList<SynthesisCateBean>>
                    (mPresenterView as MoreCourseListActivity).getComprehensiveCateListSuccess(
                        bean
                    )
                }

                // The safe call lets an error arriving after the activity is gone be ignored.
                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null response is replaced with a new empty V2SimpleResponse, so the
                    // activity's error handler is never passed null.
                    mPresenterView?.getComprehensiveCateListError(
                        simpleResponse ?: V2SimpleResponse()
                    )
                }

                override fun onRequestFinish() {
                }
            })
    }
}
