/*
 * Fetches one BeneficialWisdomEarningInfoBean for MyBeneficialWisdomEarningActivity through
 * OkGoUtils.getV2Request with the caller's params. The callback parses the reply as the type from
 * getResultType and passes it to the activity's success method, or passes the error to its error
 * method. The start and finish callbacks do nothing.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.BeneficialWisdomEarningInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomEarningActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyBeneficialWisdomEarningPresenter : BasePresenterImpl<MyBeneficialWisdomEarningActivity>() {
    /**获取福利汇智收益信息*/
    fun getBeneficialWisdomEarningInfo(params: Map<String, String>) {
        val v2Url = "http://api.platform.example/api/User/myScheme"
        OkGoUtils.getV2Request(v2Url, "getPartnerInfo", params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        // Unlike the list presenters, the result here is a single bean and is not
                        // wrapped in OutLayerInfoBean, so this cast must stay in step with
                        // getResultType.
                        val earningInfoBean = v2GeneralResult?.result as BeneficialWisdomEarningInfoBean
                        mPresenterView.getBeneficialWisdomEarningInfoSuccess(earningInfoBean)
                    }

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<BeneficialWisdomEarningInfoBean>>() {}.type;
                    }

                    // This is left empty because the presenter touches no view state when the
                    // request ends.
                    override fun onRequestFinish() {

                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // The safe call skips reporting when no activity is attached, and a null
                        // response becomes an empty one.
                        mPresenterView?.getBeneficialWisdomEarningInfoError(simpleResponse ?: V2SimpleResponse())
                    }
                })
    }
}
