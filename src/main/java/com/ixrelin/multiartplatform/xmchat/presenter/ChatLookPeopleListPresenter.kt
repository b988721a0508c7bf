/*
 * Fetches one page of a course's user list for ChatLookPeopleListFragment and reports back to it.
 * getChatUserList posts the fragment's params through OkGoUtils with a callback. getResultType
 * gives the parser the full nested result type, and onRequestSuccess hands the parsed page to the
 * fragment. onRequestError forwards the failure, and onRequestFinish stops whichever refresh or
 * load-more animation the fragment's stfLayout is running.
 */
package com.ixrelin.multiartplatform.xmchat.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.xmchat.entity.ChatUserInfoBean
import com.ixrelin.multiartplatform.xmchat.fragment.ChatLookPeopleListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * 用途：  聊天-学生-观看人员列表
 */
class ChatLookPeopleListPresenter : BasePresenterImpl<ChatLookPeopleListFragment>() {

    /**
     * 获取聊天学生列表
     */
    fun getChatUserList(params: Map<String, String>) {
        OkGoUtils.postV2Request("http://chat.example/public/index.php/api/Chat/getUserList", "getChatUserList", params, object : V2CustomizeStringCallback() {
            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // The cast relies on getResultType below having parsed result as an
                // OutLayerInfoBean wrapping a list of ChatUserInfoBean.
                val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChatUserInfoBean>>
                mPresenterView.getChatUserListSuccess(outLayerInfoBean)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the nested generic arguments that a plain
                // class literal would lose, so Gson builds ChatUserInfoBean items rather than
                // generic maps.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ChatUserInfoBean>>>>() {}.type
            }

            override fun onRequestFinish() {
                // The fragment's view may be gone if the dialog was dismissed before the reply
                // arrived, and then there is no layout to stop.
                if (mPresenterView != null && mPresenterView.view != null) {
                    val freshLayout: SmartRefreshLayout? = mPresenterView.view?.findViewById(R.id.stfLayout)

                    // Each animation is finished only while it is running, and since the fragment
                    // disables refresh, it is normally the load-more one.
                    if (freshLayout != null && freshLayout.isRefreshing) {
                        freshLayout.finishRefresh()
                    }
                    if (freshLayout != null && freshLayout.isLoading) {
                        freshLayout.finishLoadMore()
                    }
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                if (mPresenterView != null &&
                    mPresenterView is ChatLookPeopleListFragment
                ) {
                    // Lets the fragment step its page back and show the empty state when on page
                    // 1.
                    mPresenterView.getChatUserListError(simpleResponse)
                }
            }
        })
    }


}
