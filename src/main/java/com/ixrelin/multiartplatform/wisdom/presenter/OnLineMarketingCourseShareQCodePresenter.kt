/*
 * Fetches the details of one online business course with a GET request and passes the parsed bean
 * to the share QR code activity. If the request fails, it passes a non-null error response
 * instead.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.activity.OnLineMarketingCourseShareQCodeActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class OnLineMarketingCourseShareQCodePresenter:BasePresenterImpl<OnLineMarketingCourseShareQCodeActivity>() {

    /**
     * params goes unchanged to OkGoUtils.getV2Request. It needs whatever key identifies the
     * course.
     */
    fun getDetails(params: Map<String, String>){
        OkGoUtils.getV2Request("https://a.artplatform.example/api/Business/onlineBusinessCourseInfo","API_ONLINE_COURSE_INFO", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<*, *>?>?) {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The result here is a single OnlineCourseInfoBean wrapped in OutLayerInfoBean,
                // not a list.
                val bean= v2GeneralResult?.result as OutLayerInfoBean<OnlineCourseInfoBean>
                (mPresenterView as OnLineMarketingCourseShareQCodeActivity).getDetailsSuccess(bean)
            }

            override fun getResultType(): Type {
                // This type must match the cast in onRequestSuccess, because only the raw
                // OutLayerInfoBean class is checked.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OnlineCourseInfoBean>>>() {}.type
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null response becomes an empty V2SimpleResponse before it reaches
                // getDetailsError.
                mPresenterView?.getDetailsError(
                    simpleResponse ?: V2SimpleResponse()
                )
            }

            // There is nothing to close here, because this presenter looks up no refresh layout.
            override fun onRequestFinish() {

            }
        })
    }

}
