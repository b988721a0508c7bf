/*
 * Fetches partner agent earning info with a POST request and delivers it to
 * MyPartnerAgentEarningActivity. On success the parsed result is cast to PartnerAgentInfoBean and
 * passed on, and on error the raw error response goes to the activity. The start and finish hooks
 * are empty, so nothing is reset when the request ends.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyPartnerAgentEarningActivity
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyPartnerAgentEarningPresenter : BasePresenterImpl<MyPartnerAgentEarningActivity>() {
    fun getPartnerAgentEarningInfo(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("https://chat.partner-app.example/public/index.php/api/Agent/getAgentInfo", "getClockEarningInfo", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    mPresenterView.getPartnerAgentEarningInfoSuccess(v2GeneralResult?.result as PartnerAgentInfoBean)
                }

                override fun getResultType(): Type {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson can build a PartnerAgentInfoBean inside the wrapper.
                    return object : TypeToken<V2GeneralResult<PartnerAgentInfoBean>>() {}.type
                }

                override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>>?>) {
                }

                override fun onRequestFinish() {
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    mPresenterView?.getPartnerAgentEarningInfoError(simpleResponse)
                }

            })
    }
}
