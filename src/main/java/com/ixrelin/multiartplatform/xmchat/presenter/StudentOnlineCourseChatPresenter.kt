/*
 * Presenter for the online-course chat screen: it runs the HTTP calls that bind a user, load
 * message history and the people count, mark audio messages read, send messages, and load banners,
 * course details and a playback URL. Each public method pairs a fixed endpoint and tag with the
 * caller's params and hands them to an OkGoUtils GET or POST helper, along with an anonymous
 * V2CustomizeStringCallback. That callback's getResultType names the generic type the response is
 * parsed into. Success and error results go back to matching methods on mPresenterView. The
 * methods keep no state of their own, so they are independent of one another and can be called in
 * any order.
 */
package com.ixrelin.multiartplatform.xmchat.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.xmchat.activity.StudentOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.entity.OutLayerChatBannerInfoBean
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 * Typed to StudentOnlineCourseChatActivity, so mPresenterView is that activity, and the callbacks
 * below call its methods directly.
 */
class StudentOnlineCourseChatPresenter : BasePresenterImpl<StudentOnlineCourseChatActivity>() {
    /**
     * POST call. The view's bindUserSuccess receives the whole V2GeneralResult envelope, not an
     * unwrapped payload.
     */
    fun bindUser(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/spBind"
        // TAG goes to OkGoUtils together with the url. Each method in this class passes its own
        // tag string.
        val TAG = "bindUser"
        OkGoUtils.postV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            // The TypeToken uses a star projection, so the result field gets no concrete class;
            // whatever Gson produces for an untyped value is what the view receives.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.bindUserSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Errors are forwarded only while mPresenterView is non-null, and the
                // V2SimpleResponse is passed on as received.
                if (mPresenterView != null) mPresenterView.bindUserError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * GET call. The type below has Gson build an OutLayerInfoBean that wraps a
     * List<ChatMessageBean>. The view still gets the full V2GeneralResult and must unwrap result
     * itself.
     */
    fun getChatMsgRecord(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/chatSpUserRecord"
        val TAG = "getChatMsgRecord"
        OkGoUtils.getV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ChatMessageBean>>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getChatMsgRecordSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null) mPresenterView.getChatMsgRecordError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * GET call whose payload is typed as a String inside OutLayerInfoBean. The count is therefore
     * handed to the view as text, not as a number.
     */
    fun getChatPeopleCount(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/userCount"
        val TAG = "getChatPeopleCount"
        OkGoUtils.getV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<String>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getChatPeopleCountSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null) mPresenterView.getChatPeopleCountError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * POST call where every callback is empty, so neither success nor failure is reported to the
     * view.
     */
    fun getReadAudioMsg(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/readAudioMsg"
        val TAG = "getReadAudioMsg"
        OkGoUtils.postV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {}
            override fun onRequestFinish() {}
        })
    }

    /**
     * POST call. The response is parsed with a star-projected type, and the untyped envelope goes
     * to sendChatMsgSuccess.
     */
    fun sendChatMsg(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/spSend"
        val TAG = "sendChatMsg"
        OkGoUtils.postV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.sendChatMsgSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null) mPresenterView.sendChatMsgError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * GET call. Unlike most methods here, the success path unwraps result and passes only the
     * OutLayerInfoBean payload to the view.
     */
    fun getBannerList(params: Map<String, String?>) {
        val url = "https://chat.service.example/public/index.php/api/Chat/newBanner"
        val TAG = "getBannerList"
        OkGoUtils.getV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OutLayerChatBannerInfoBean>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast matches the type declared in getResultType. Generic arguments are
                // erased at runtime, so only the outer OutLayerInfoBean class is actually checked
                // by the cast.
                val result: OutLayerInfoBean<OutLayerChatBannerInfoBean> =
                    v2GeneralResult?.result as OutLayerInfoBean<OutLayerChatBannerInfoBean>
                mPresenterView.getBannerListSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null) mPresenterView.getBannerListError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * GET call to a different host than the chat endpoints. It follows the same
     * unwrap-then-forward pattern as getBannerList, with OnlineCourseInfoBean as the payload.
     */
    fun getCourseDetails(params: Map<String, String?>) {
        val url: String = "https://a.service.example/api/Business/onlineBusinessCourseInfo"
        val TAG: String = "API_ONLINE_COURSE_INFO"
        OkGoUtils.getV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<OnlineCourseInfoBean>>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // As in getBannerList, the cast relies on getResultType having told the parser to
                // build OutLayerInfoBean<OnlineCourseInfoBean>. Only the outer class is checked at
                // runtime.
                val result: OutLayerInfoBean<OnlineCourseInfoBean> =
                    v2GeneralResult?.result as OutLayerInfoBean<OnlineCourseInfoBean>
                mPresenterView.getCourseDetailsSuccess(result)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null) mPresenterView.getCourseDetailsError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * POST call. The result is typed as a plain String, but the view's getPlayUrlSuccess receives
     * the whole envelope and reads the URL from its result field.
     */
    fun getPlayUrl(params: Map<String, String?>) {
        val url: String = "https://pili.service.example/pili/getPlayUrl"
        val TAG = "getPublishUrl"
        OkGoUtils.postV2Request(url, TAG, params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>?>?) {}
            override fun getResultType(): Type {
                // Declaring String here makes Gson read the result field as a string, not as a
                // nested object.
                return object : TypeToken<V2GeneralResult<String>>() {}.type
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.getPlayUrlSuccess(v2GeneralResult)
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // Errors are forwarded only while mPresenterView is non-null, matching the other
                // methods in this class.
                if (mPresenterView != null) mPresenterView.getPlayUrlError(simpleResponse)
            }

            override fun onRequestFinish() {}
        })
    }
}
