/*
 * Loads the data shown by MerchantsCenterFragment: the merchant detail summary, the consultant
 * service team, the mall list and the user profile. Each method hands the caller's params to
 * OkGoUtils with its own anonymous callback. That callback's getResultType picks the type the
 * reply is read as. Its success hook casts the result to that type and passes it to a matching
 * method on the fragment, and errors go to the fragment's matching error method. The presenter
 * keeps no state of its own, so within this class the four calls do not depend on one another.
 */
package com.ixrelin.multiartplatform.merchants.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.merchants.entity.ConsultantTeamInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MyMerchantsCenterInfoBean
import com.ixrelin.multiartplatform.merchants.fragment.MerchantsCenterFragment
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MerchantsCenterPresenter : BasePresenterImpl<MerchantsCenterFragment>() {

    /**
     * 获取商家详情信息 接口
     */
    fun getMerchantsDetailInfo(params:Map<String,String>){
        // Uses getV2Request, and the team and mall requests below pass the same tag string.
        OkGoUtils.getV2Request("http://a.example/api/User/myShopIndex", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getMerchantsDetailInfoSuccess( v2GeneralResult?.result as MyMerchantsCenterInfoBean)
            }

            override fun onRequestFinish() {
            }

            // The anonymous TypeToken subclass keeps the full generic type
            // V2GeneralResult<MyMerchantsCenterInfoBean> at run time. The cast in onRequestSuccess
            // depends on that type.
            override fun getResultType(): Type = object : TypeToken<V2GeneralResult<MyMerchantsCenterInfoBean>>() {}.type

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // The raw V2SimpleResponse, which may be null, is handed to the fragment to
                // report.
                mPresenterView?.getMerchantsDetailInfoError(simpleResponse)
            }
        })
    }
    /**
     * 获取我的顾问服务团队信息
     */
    fun getConsultantTeamInfo(params:Map<String,String>){
        OkGoUtils.getV2Request("http://a.example/api/User/myAdvisorInfo", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getConsultantTeamInfoSuccess(v2GeneralResult?.result as ConsultantTeamInfoBean)
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type = object : TypeToken<V2GeneralResult<ConsultantTeamInfoBean>>() {}.type

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getConsultantTeamInfoError(simpleResponse)
            }
        })
    }
    /**
     * 获取我的图学商城.
     */
    fun getMallList(params:Map<String,String>){
        OkGoUtils.getV2Request("http://a.example/api/User/mySchoolList", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only the MutableList itself is checked by this cast, not its element type, so
                // the TypeToken below must keep naming MallInfoBean.
                mPresenterView.getMallListSuccess(v2GeneralResult?.result as MutableList<MallInfoBean>)
            }

            override fun onRequestFinish() {
            }

            override fun getResultType(): Type = object : TypeToken<V2GeneralResult<MutableList<MallInfoBean>>>() {}.type

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getMallListError(simpleResponse)
            }
        })
    }
    /**
     * 获取用户信息
     */

    fun getUserInfo(params :Map<String, String>){
        //按用户版本区分返回结构
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO, "userInfo", params, object : V2CustomizeStringCallback(){

            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The stored user version is read again here instead of reusing the choice made in
                // getResultType. Both reads must give the same answer, or this branch meets the
                // other reply shape and the cast fails.
                if ("1" == PreferenceProvider.getUserVersion()) {
                    // Example for version "1": the reply is read as
                    // V2GeneralResult<OutLayerInfoBean<UserInfoBean>>, so the user sits one level
                    // down in data, and that inner object is what the fragment receives.
                    var userInfoBean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                    mPresenterView.loadUserInfoSuccess(userInfoBean.data)
                } else {
                    // Any version value other than "1" takes this branch, where the UserInfoBean
                    // is the result itself and is passed on directly.
                    var userInfoBean = v2GeneralResult?.result as UserInfoBean
                    mPresenterView.loadUserInfoSuccess(userInfoBean)
                }
            }

            // This must mirror the branch in onRequestSuccess, with the OutLayerInfoBean wrapper
            // only for version "1".
            override fun getResultType(): Type {
               return if ("1" == PreferenceProvider.getUserVersion()) {
                    object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>>>() {}.type
                } else {
                    object : TypeToken<V2GeneralResult<UserInfoBean>>() {}.type
                }
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.loadUserInfoError(simpleResponse)
            }

        })
    }
}
