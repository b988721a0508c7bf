/*
 * Posts the caller's fields to the publishMoment endpoint and reports the outcome back to the
 * album detail activity. No list or refresh layout is involved, so the callback only forwards the
 * success result or the error.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.ixrelin.multiartplatform.home.activity.ClassImageLibraryAlbumDetailActivity
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class ClassImageLibraryAlbumDetailPresenter:BasePresenterImpl<ClassImageLibraryAlbumDetailActivity>(){

    /**
     * Every field the server needs must already be in params; nothing is added here.
     */
    fun submitCircleFriends(params: MutableMap<String, String>){
        OkGoUtils.postV2Request("http://server.example/api/Synthesis/publishMoment","submitCircleFriends",params,object :V2CustomizeStringCallback(){
            override fun onRequestStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
            }

            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                mPresenterView.submitCircleFriendsSuccess(v2GeneralResult!!)
            }

            // Only the wrapper is typed; the payload stays a star projection, so the activity gets
            // the general result without a parsed body.
            override fun getResultType(): Type {
                return object : TypeToken<V2GeneralResult<*>>(){}.type
            }

            // Left empty because this screen starts no refresh or load-more animation that would
            // need stopping.
            override fun onRequestFinish() {
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                // A null error body is replaced by an empty V2SimpleResponse before it reaches the
                // activity.
                mPresenterView?.submitCircleFriendsError(simpleResponse ?: V2SimpleResponse())
            }
        })
    }
}
