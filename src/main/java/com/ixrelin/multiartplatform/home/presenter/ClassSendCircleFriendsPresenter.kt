/*
 * Sends publishing actions for ClassSendCircleFriendsActivity: publishing and editing material,
 * publishing a theme, fetching the theme list and posting a moment, each as a POST with
 * caller-built params. Every method uses the same pattern: an anonymous V2CustomizeStringCallback
 * declares the parse type through a TypeToken, passes the result to a matching Success method on
 * the activity, and passes any V2SimpleResponse to the matching Error method. Three calls ask for
 * V2GeneralResult<*> and hand the raw wrapper on, while submitPublishTheme and getThemeList cast
 * result to ThemeInfoBean or to the OutLayerInfoBean theme list. Start and finish hooks are empty,
 * so the activity alone handles any loading state.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ClassSendCircleFriendsActivity
import com.ixrelin.multiartplatform.home.entity.ClassLibraryThemeInfoBean
import com.ixrelin.multiartplatform.home.entity.ThemeInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassSendCircleFriendsPresenter : BasePresenterImpl<ClassSendCircleFriendsActivity>() {
    /**
     * The result type is the wildcard wrapper, so no payload is parsed into a bean; the activity
     * receives the whole V2GeneralResult and reads any fields itself.
     */
    fun submitPublishMaterial(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://a.artplatform.example/api/Synthesis/publishMaterial", "submitQuestion",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitPublishMaterialSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitPublishMaterialError(simpleResponse)
            }

            // Unlike the member list presenter, nothing is reset on finish, so progress or refresh
            // UI for this request must be ended by the activity's success or error handlers.
            override fun onRequestFinish() {

            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * Only this method and getThemeList unwrap result; here it is a single ThemeInfoBean for the
     * theme just created.
     */
    fun submitPublishTheme(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://a.artplatform.example/api/Synthesis/publishTheme", "submitQuestion",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<ThemeInfoBean>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // This cast holds only while getResultType above declares ThemeInfoBean as the
                // parse type; change both together.
                val data=v2GeneralResult?.result as ThemeInfoBean
                mPresenterView.submitPublishThemeSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitPublishThemeError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * Fetches the theme list in the same OutLayerInfoBean list wrapper used for class member
     * lists, sent as a POST like the write calls.
     */
    fun getThemeList(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://a.artplatform.example/api/Synthesis/themeList", "submitQuestion",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ClassLibraryThemeInfoBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The unchecked cast must stay in step with the nested TypeToken in getResultType,
                // or the items will not be ClassLibraryThemeInfoBean.
                val data=v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassLibraryThemeInfoBean>>
                mPresenterView.getThemeListSuccess(data)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getThemeListError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * Edits existing material; like submitPublishMaterial, it passes the untyped wrapper straight
     * to the activity.
     */
    fun editImageLibrary(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://a.artplatform.example/api/Synthesis/editMaterial", "submitQuestion",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.editImageLibrarySuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.editImageLibraryError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }

    /**
     * Posts a moment; its request tag is "submitCircleFriends", while the other four methods all
     * pass "submitQuestion".
     */
    fun submitCircleFriends(params: MutableMap<String, String>) {
        OkGoUtils.postV2Request("http://a.artplatform.example/api/Synthesis/publishMoment", "submitCircleFriends",params,object : V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitCircleFriendsSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.submitCircleFriendsError(simpleResponse)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
            }
        })
    }
}
