/*
 * Sends the pre-sale goods order request and routes its outcome back to
 * PreSaleGoodsSureOrderActivity. createGoodsOrder posts the caller's params through
 * OkGoUtils.postV2Request with an anonymous V2CustomizeStringCallback. That callback's
 * getResultType picks the Gson target type from the type argument. The success and error hooks
 * hand the parsed V2GeneralResult or the V2SimpleResponse straight to the activity without
 * unwrapping them.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.PreSaleGoodsSureOrderActivity
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * 预售商品
 */
class PreSaleGoodsSureOrderPresenter : BasePresenterImpl<PreSaleGoodsSureOrderActivity>() {

    /**
     * 创建商品订单，结果类型由 type 决定
     */
    fun createGoodsOrder(params: MutableMap<String, String>, type: String) {
        // The params map is sent unchanged; only the type argument affects how the response is
        // parsed.
        OkGoUtils.postV2Request("https://api.example/api/User/advisorRecharge", "createGoodsOrder", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {

                }

                // Only "2" parses the payload as a plain String inside OutLayerInfoBean. "1" and
                // any other value parse it as PayBackInfoBean; for example, type "3" falls to the
                // else branch and yields OutLayerInfoBean<PayBackInfoBean>, so the activity must
                // expect the shape that matches what it passed.
                override fun getResultType(): Type =
                    if ("1" == type) {
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                    } else if ("2" == type) {
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
                    } else {
                        object :
                            TypeToken<V2GeneralResult<OutLayerInfoBean<PayBackInfoBean>>>() {}.type
                    }

                override fun onRequestFinish() {

                }

                // The whole wrapper is passed on, not its result field. The non-null cast needs
                // the view to still be attached, whereas the error hook below skips a missing view
                // through a safe call.
                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    (mPresenterView as PreSaleGoodsSureOrderActivity).createGoodsOrderSuccess(
                        v2GeneralResult
                    )
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // A null simpleResponse is forwarded as is, whereas the red packet list
                    // presenters substitute an empty V2SimpleResponse.
                    mPresenterView?.createGoodsOrderError(
                        simpleResponse
                    )
                }
            })

    }
}
