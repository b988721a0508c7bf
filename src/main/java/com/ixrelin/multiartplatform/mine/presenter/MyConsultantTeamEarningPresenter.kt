/*
 * Loads two sets of data for MyConsultantTeamEarningActivity: the team's earnings summary and its
 * advisor list. Each method sends the caller's params through OkGoUtils.getV2Request with its own
 * anonymous V2CustomizeStringCallback. In each callback, getResultType names the generic type to
 * parse into, onRequestSuccess casts the parsed result to the matching OutLayerInfoBean type and
 * hands it to its own success method on the activity, and onRequestError forwards the failure. The
 * two requests share no state, and nothing here orders them, so the activity can call either one
 * alone.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamEarningActivity
import com.ixrelin.multiartplatform.mine.entity.ConsultantTeamInfoBean
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamEarningInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamEarningPresenter : BasePresenterImpl<MyConsultantTeamEarningActivity>() {

    /**
     * 顾问团收益信息
     * @param params MutableMap<String, String>
     */
    fun getConsultantTeamEarningInfo(params : MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://app.example/api/User/advisorInfo",
            "getConsultantTeamEarningInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean: OutLayerInfoBean<MyConsultantTeamEarningInfoBean>
                        = v2GeneralResult?.result as OutLayerInfoBean<MyConsultantTeamEarningInfoBean>
                    mPresenterView.getConsultantTeamEarningInfoSuccess(infoBean)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the nested generic argument that
                    // erasure would drop. Gson can then build MyConsultantTeamEarningInfoBean
                    // inside the wrapper.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MyConsultantTeamEarningInfoBean>>>() {}.type
                }

                // No view state is reset on finish, unlike the list presenters in this package,
                // which stop a refresh layout.
                override fun onRequestFinish() {}

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The response is passed on as received and may be null, so the activity's
                    // error handler has to accept null.
                    mPresenterView?.getConsultantTeamEarningInfoError(simpleResponse)
                }
            })
    }

    /**
     * 顾问团列表
     * @param params MutableMap<String, String>
     */
    fun getConsultantTeamList(params : MutableMap<String, String>) {
        OkGoUtils.getV2Request(
            "http://app.example/api/User/getAdvisorList",
            "getConsultantTeamEarningInfo",
            params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    val infoBean: OutLayerInfoBean<MutableList<ConsultantTeamInfoBean>?>
                        = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ConsultantTeamInfoBean>?>
                    mPresenterView.getConsultantTeamListSuccess(infoBean)
                }

                override fun getResultType(): Type {
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<List<ConsultantTeamInfoBean>>>>() {}.type
                }

                override fun onRequestFinish() {}

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // The response is forwarded unchanged, null included, to the list-specific
                    // error handler.
                    mPresenterView?.getConsultantTeamListError(simpleResponse)
                }
            })
    }
}
