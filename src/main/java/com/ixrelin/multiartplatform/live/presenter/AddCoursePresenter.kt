/*
 * Posts a new course's fields to the course-insert endpoint and hands the created-course bean to
 * AddCourseActivity, or the error response if the request fails. The TypeToken given to the
 * callback decides what the payload is parsed into, and the success handler casts it back to that
 * type.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.AddCourseActivity
import com.ixrelin.multiartplatform.live.entity.AddClassSuccessBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class AddCoursePresenter : BasePresenterImpl<AddCourseActivity>() {

    /**
     * This uses postV2Request rather than the JSON variant that AddChapterPresenter uses, with the
     * request tag "addCourse".
     */
    fun addCourse(params: MutableMap<String, String>){
        OkGoUtils.postV2Request("http://live.example/zx/zhibo/insertCourse", "addCourse", params, object : V2CustomizeStringCallback(){
            // Naming AddClassSuccessBean here is what lets the cast in onRequestSuccess hold; if
            // the two types ever differ, the cast fails.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<AddClassSuccessBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This needs a non-null AddClassSuccessBean in result; a null wrapper or null
                // result makes this cast throw instead of reaching the view.
                val infoBean = v2GeneralResult?.result as AddClassSuccessBean
                mPresenterView.addCourseSuccess(infoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.addCourseError(simpleResponse)
            }

            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })
    }
}
