/*
 * Sends a new chapter's fields as a JSON POST to the chapter-insert endpoint and reports the
 * outcome to the AddChapterActivity it presents. On success the raw V2GeneralResult goes to
 * submitClassInfoSuccess, and on failure the error response goes to submitClassInfoError.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.AddChapterActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class AddChapterPresenter : BasePresenterImpl<AddChapterActivity>() {

    /**
     * The params map is passed unchanged to OkGoUtils.postJsonV2Request under the tag "addCourse".
     * AddCoursePresenter uses the same tag with postV2Request instead.
     */
    fun submitClassInfo(params: MutableMap<String, String>){
        OkGoUtils.postJsonV2Request("http://live.example/zx/zhibo/insertCourseChapter", "addCourse", params, object : V2CustomizeStringCallback(){
            // The star-projected result type maps the payload to no specific bean, so the activity
            // gets the result as parsed and must read it itself.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitClassInfoSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitClassInfoError(simpleResponse)
            }

            // Start and finish are left empty, so the activity hears only success or error from
            // this presenter and must clear any loading state in those two handlers.
            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }
        })


    }
}
