/*
 * Loads the user's promotion earnings and hands them to the bound MyQiangGouGoodsEarningActivity.
 * getTiyanKeEarningInfo sends the caller's params through OkGoUtils.postV2Request, using a
 * callback whose getResultType names V2GeneralResult<TiYanKeEarningDetailBean>. On success the
 * parsed result is cast to that bean and passed to getTiyanKeEarningInfoSuccess; on failure the
 * response goes to getTiyanKeEarningInfoError.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MyQiangGouGoodsEarningActivity
import com.ixrelin.multiartplatform.mine.entity.TiYanKeEarningDetailBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyTiYanKeEarningPresenter:BasePresenterImpl<MyQiangGouGoodsEarningActivity>(){
    fun getTiyanKeEarningInfo(params:Map<String,String>){
        OkGoUtils.postV2Request("http://api.example/api/User/myPromotion", "getClockEarningInfo", params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestFinish() {

                    }

                    // Must stay in step with the cast in onRequestSuccess below, which expects
                    // result to be a TiYanKeEarningDetailBean.
                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<TiYanKeEarningDetailBean>>() {
                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.getTiyanKeEarningInfoSuccess(v2GeneralResult?.result as TiYanKeEarningDetailBean)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        // A null response is replaced by a fresh V2SimpleResponse, so the view's
                        // error method always receives a non-null object, unlike the other
                        // presenters that pass the response through as is.
                        mPresenterView?.apply {  mPresenterView.getTiyanKeEarningInfoError(simpleResponse ?: V2SimpleResponse()) }
                    }

                })
    }
}
