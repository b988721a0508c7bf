/*
 * Requests the subject list for a grade on behalf of MoreTeacherActivity and reports the outcome
 * to it. The GET call passes params through OkGoUtils. Success hands the whole result wrapper to
 * getGradeSubjectListSuccess, and errors go to getGradeSubjectListError. Nothing happens when the
 * request finishes.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.live.activity.MoreTeacherActivity
import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MoreTeacherPresenter : BasePresenterImpl<MoreTeacherActivity>() {
    //根据年级获取科目老师列表
    fun getGradeSubjectList(params: Map<String, String>) {
        OkGoUtils.getV2Request(
            "http://api.example/zx/zhibo/getSubjectByGrade",
            "subjectInfo",
            params,
            object : V2CustomizeStringCallback() {

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>?) {

                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getGradeSubjectListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getGradeSubjectListError(simpleResponse)
                }

                override fun onRequestFinish() {

                }

                // Declares the payload as a list of SubjectCategoryBean. The activity still has to
                // cast result to that list type itself, because the wrapper arrives with a
                // star-projected type.
                override fun getResultType(): Type {
                    return object : TypeToken<V2GeneralResult<MutableList<SubjectCategoryBean>>>() {}.type
                }

            }
        )
    }
}
