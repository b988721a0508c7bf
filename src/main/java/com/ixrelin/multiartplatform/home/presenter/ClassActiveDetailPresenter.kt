/*
 * Loads one activity-moment detail record for ClassActiveDetailActivity. getActiveDetails sends
 * the params through OkGoUtils.postV2Request, while the other presenters here use getV2Request.
 * Its callback declares the expected reply type and casts the parsed result. It then passes that
 * result to getActiveDetailsSuccess, or passes the error response to getActiveDetailsError.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassActiveDetailActivity
import com.ixrelin.multiartplatform.home.entity.ClassActiveInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

class ClassActiveDetailPresenter : BasePresenterImpl<ClassActiveDetailActivity>() {

    /**
     * 获取活动详情
     */
    fun getActiveDetails(params: Map<String, String>) {
        OkGoUtils.postV2Request(
            "http://app-server.example/api/Synthesis/synthesisMomentInfo",
            "getGoodsDetails",
            params,
            object :
                V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val result =
                        v2GeneralResult?.result as OutLayerInfoBean<ClassActiveInfoBean>
                    (mPresenterView as ClassActiveDetailActivity).getActiveDetailsSuccess(result)
                }

                // This must match the cast in onRequestSuccess. The TypeToken describes
                // OutLayerInfoBean<ClassActiveInfoBean>, and the generic cast there is unchecked,
                // so a mismatch shows up only when the view reads the fields.
                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<ClassActiveInfoBean>>>() {

                    }.type
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getActiveDetailsError(
                        simpleResponse
                    )
                }

                // Start and finish are left empty, so the request has no handling beyond the
                // success and error callbacks.
                override fun onRequestFinish() {
                }

                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                }
            }
        );
    }
}
