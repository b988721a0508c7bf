/*
 * Fetches the data shown on the supermarket VIP code screen and reports it to the bound
 * MySupermarketVipQCodeActivity. Each method sends the caller's params through OkGoUtils with an
 * anonymous V2CustomizeStringCallback. That callback names the Gson result type and routes success
 * or failure to paired view methods. The two calls share no state and may run in any order.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.activity.MySupermarketVipQCodeActivity
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.ixrelin.multiartplatform.mine.entity.SupermarketQCodeInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MySupermarketVipQCodePresenter:BasePresenterImpl<MySupermarketVipQCodeActivity>(){
    /**
     * Unlike the other success handlers here, this one hands the whole V2GeneralResult to the view
     * rather than the unwrapped bean, so the view has to read result itself.
     */
    fun getMerchantsQCodeInfo(params:Map<String?,String?>){//商家码信息
        OkGoUtils.getV2Request("http://api.example/api/User/getUserCode","getMerchantsQCodeInfo",params,object:V2CustomizeStringCallback(){
            override fun onRequestFinish() {
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps SupermarketQCodeInfoBean as a type
                // argument at run time.
                return object :TypeToken<V2GeneralResult<SupermarketQCodeInfoBean>>(){}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getMerchantsQCodeInfoSuccess(v2GeneralResult)
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.apply {  mPresenterView.getMerchantsQCodeInfoError(simpleResponse) }
            }

        })
    }

    /**
     * Sends params through postV2Request to the master code endpoint and reuses
     * MySupermarketVipInfoBean as the parsed result type, casting result to it before calling
     * getQinShuVipNumSuccess.
     */
    fun getQinShuVipNum(params:Map<String?,String?>) {//用户沁蜀vip 编号
        OkGoUtils.postV2Request("http://api.example/api/User/getMasterCode", "getSupermarketVipInfo", params,
                object : V2CustomizeStringCallback() {
                    override fun onRequestFinish() {
                    }

                    override fun getResultType(): Type {
                        return object : TypeToken<V2GeneralResult<MySupermarketVipInfoBean>>() {
                        }.type
                    }

                    override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                        mPresenterView.getQinShuVipNumSuccess(v2GeneralResult?.result as MySupermarketVipInfoBean)
                    }

                    override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    }

                    override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                        mPresenterView?.apply { mPresenterView.getQinShuVipNumError(simpleResponse) }
                    }

                })
    }
}
