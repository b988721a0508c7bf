/*
 * Fetches the classes the user has joined and hands them to NewUserHomeBottomFragment.
 * getMyClassList sends the caller's params in a V2 request. Its callback parses the reply by the
 * generic type from getResultType, then passes either the outer bean or an error response to the
 * fragment.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.lzy.okgo.request.base.Request
import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.fragment.NewUserHomeBottomFragment
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

/**
 *
 * 新用户 首页 底部用户加入的课程列表
 *
 */
class NewUserHomeBottomPresenter : BasePresenterImpl<NewUserHomeBottomFragment>() {

    /**
     * 请求  用户加入的课程列表
     */
    fun getMyClassList(params: MutableMap<String, String>) {
        // The caller builds the params map, and it is passed to the request as given, so any
        // filter or paging keys must already be in it.
        OkGoUtils.getV2Request("http://api.example/api/Synthesis/myClassList", "PROJECT_ORDER", params, object : V2CustomizeStringCallback() {
            override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                // Generics are erased at runtime, so this cast checks only that the result is an
                // OutLayerInfoBean; the element type rests on getResultType naming
                // ClassInfoDataBean as well.
                val result: OutLayerInfoBean<MutableList<ClassInfoDataBean>> =
                    v2GeneralResult?.result as OutLayerInfoBean<MutableList<ClassInfoDataBean>>
                mPresenterView.getMyClassListSuccess(result)
            }

            override fun getResultType(): Type {
                // The anonymous TypeToken subclass keeps the full nested generic type, which a
                // plain class literal would lose to erasure.
                return object : TypeToken<V2GeneralResult<OutLayerInfoBean<List<ClassInfoDataBean>>>>() {
                }.type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                //请求开始
            }

            override fun onRequestFinish() {
                //请求结束

            }

            // A null error response is replaced by an empty V2SimpleResponse, so
            // getMyClassListError never receives null.
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                //请求失败
                mPresenterView?.getMyClassListError(simpleResponse ?: V2SimpleResponse())
            }

        })

    }
}
