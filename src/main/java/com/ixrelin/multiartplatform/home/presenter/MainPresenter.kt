/*
 * Sends the main screen's network requests and passes each parsed reply back to the MainActivity
 * held in mPresenterView. Each public method makes one GET or POST through OkGoUtils with an
 * anonymous V2CustomizeStringCallback. In that callback, getResultType supplies the generic type
 * the reply is parsed into, and onRequestSuccess casts result back to that same type. Errors go
 * straight to the matching error method on the view. The presenter keeps no state of its own; the
 * only thing it reads from outside is the stored user version in PreferenceProvider, and only
 * getUserInfo reads it.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.entity.VersionUpdateInfoBean
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.entity.ChouJiangCountInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.entity.OutLayerInfoV6Bean
import com.ixrelin.v6.home.entity.ListSynDataBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Binds to MainActivity through BasePresenterImpl, so every success and error handler here calls
 * methods on the attached activity.
 */
class MainPresenter : BasePresenterImpl<MainActivity>() {

    /**
     * The reply has two possible shapes, chosen by the stored user version. When that value is
     * "1", the user sits inside an OutLayerInfoBean wrapper; otherwise the result is a bare
     * UserInfoBean.
     */
    fun getUserInfo(params: MutableMap<String?, String?>){
        OkGoUtils.postV2Request(UrlConstants.API_USER_GET_USER_INFO,"userInfo",params,object :
            V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {

            }

            override fun onRequestFinish() {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This branch must match the one getResultType took for the same reply, because
                // the cast below assumes exactly the type that was parsed there.
                if ("1" == PreferenceProvider.getUserVersion()) {
                    // In the wrapped case, only the inner data is handed on, so the view gets a
                    // UserInfoBean from both branches.
                    val userInfoBean = v2GeneralResult?.result as OutLayerInfoBean<UserInfoBean>
                    mPresenterView!!.loadUserInfoSuccess(userInfoBean.data)
                } else {
                    val userInfoBean = v2GeneralResult?.result as UserInfoBean
                    mPresenterView!!.loadUserInfoSuccess(userInfoBean)
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.loadUserInfoError(simpleResponse)
            }

            // The anonymous TypeToken subclass keeps the full nested generic type, which erasure
            // would otherwise lose, so the parser can build the inner beans.
            override fun getResultType(): Type {
                return if ("1" == PreferenceProvider.getUserVersion()) {
                    object : TypeToken<V2GeneralResult<OutLayerInfoBean<UserInfoBean>?>?>() {}.type
                } else {
                    object :
                        TypeToken<V2GeneralResult<UserInfoBean?>?>() {}.type

                }
            }

        })
    }

    //获取版本更新信息
    fun getVersionInfo(params: MutableMap<String?, String?>){
        OkGoUtils.postV2Request("http://version.platform.example/api/User/getVersion","getVersionInfo",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {

            }

            override fun onRequestFinish() {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The whole OutLayerInfoBean wrapper is passed on, not its data, so the view reads
                // the inner VersionUpdateInfoBean itself.
                val versionUpdateInfoOutLayerInfoBean: OutLayerInfoBean<VersionUpdateInfoBean> = v2GeneralResult?.result as OutLayerInfoBean<VersionUpdateInfoBean>
                mPresenterView.getVersionInfoSuccess(versionUpdateInfoOutLayerInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getVersionInfoError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<VersionUpdateInfoBean>?>?>() {}.type
            }

        })
    }

    fun queryChouJiangInfo(params: MutableMap<String?, String?>){
        val url = "http://a.platform.example/api/User/checkLucky"
        // Parses the reply into ChouJiangCountInfoBean, but the success handler passes on the raw
        // V2GeneralResult.
        OkGoUtils.postV2Request(url,"queryChouJiangInfo",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The view receives the untyped wrapper and has to cast result to
                // ChouJiangCountInfoBean itself.
                mPresenterView.queryChouJiangInfoSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.queryChouJiangInfoError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<ChouJiangCountInfoBean?>?>() {}.type
            }

        })
    }

    fun getShareDomainUrl(params: MutableMap<String?, String?>){
        val url = "http://a.platform.example/api/Clock/url"
        // Uses a GET request, so params go out as query values rather than a POST body.
        OkGoUtils.getV2Request(url,"getClockInShareUrl",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // As with the version lookup, the outer wrapper reaches the view and the
                // ShareDomainInfoBean stays inside it.
                val shareBean = v2GeneralResult?.result as OutLayerInfoBean<ShareDomainInfoBean>
                mPresenterView.getClockInShareUrlSuccess(shareBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<ShareDomainInfoBean>?>?>() {}.type
            }

        })
    }

    /**
     * 获取消息列表信息
     */
    fun getUserMessageList(params: MutableMap<String?, String?>){
        val url = "http://a.platform.example/api/User/userMessage"
        OkGoUtils.postV2Request(url,"userInfo",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            // Stops whichever indicator is running on the activity's SmartRefreshLayout once the
            // request ends. A pull-to-refresh and a load-more both call this list method, so
            // either one may be active.
            override fun onRequestFinish() {
                // Each step looks the layout up again with findViewById. If the view or the layout
                // is absent, the safe calls give null and nothing is finished.
                if (mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.isRefreshing == true){
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh()
                }
                // Checked separately from refreshing, so that finishLoadMore is called only when a
                // load-more is actually in progress.
                if (mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.isLoading == true){
                    mPresenterView?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore()
                }
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Unlike the OutLayerInfoBean replies, this reply uses its own
                // OutLayerMessageInfoBean as the top-level result.
                val outLayerMessageInfoBean = v2GeneralResult?.result as OutLayerMessageInfoBean
                mPresenterView.getUserMessageListSuccess(outLayerMessageInfoBean)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getUserMessageListError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerMessageInfoBean?>?>() {}.type
            }
        })
    }

    /**
     * 用户请求发放奖励接口
     */
    fun getUserSendReward(params: MutableMap<String?, String?>){
        val url = "http://a.platform.example/api/User/sendReward"
        OkGoUtils.postV2Request(url,"sendReward",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Only the raw wrapper is forwarded, because no typed payload is parsed for this
                // call.
                mPresenterView.getUserSendRewardSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getUserSendRewardError(simpleResponse)
            }

            override fun getResultType(): Type {
                // The star projection leaves result without a specific bean type, so the view gets
                // whatever the parser produces for it.
                return object : TypeToken<V2GeneralResult<*>?>() {}.type
            }
        })
    }

    /**
     * 获取首页大标题信息，用于判断用户版本
     */
    fun getUserVersion(params: MutableMap<String?, String?>){
        // Sends a GET to a headline list and forwards the V6 outer bean. This presenter never
        // writes the user version preference itself; it only hands on the data.
        val url = "http://a.platform.example/public/index.php/api/Portal/listSyn"
        OkGoUtils.getV2Request(url,"getHeadlineList",params,object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any?, Request<*, *>?>?>?) {
            }

            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast matches the OutLayerInfoV6Bean<ListSynDataBean> type that getResultType
                // declares below.
                val v6 = v2GeneralResult?.result as OutLayerInfoV6Bean<ListSynDataBean>
                mPresenterView.getUserVersionSuccess(v6)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getUserVersionError(simpleResponse)
            }

            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoV6Bean<ListSynDataBean>?>?>() {}.type
            }
        })
    }

}
