/*
 * Loads the shops the user has collected for MyClockInShopCollectListFragment. getDataList sends
 * the params to the myCollectSchool endpoint. Through getResultType it declares that result holds
 * an OutLayerInfoBean wrapping a list of ShopInfoBean, and it passes the whole parsed response,
 * not just its result, to the fragment. Errors go to the fragment as received, and the finish step
 * stops whichever refresh or load-more animation is running on the fragment's stfLayout.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.fragment.MyClockInShopCollectListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.lang.reflect.Type

/**
 * @description 打卡课商家收藏列表
 */
class MyClockInShopCollectListPresenter : BasePresenterImpl<MyClockInShopCollectListFragment>() {

    /**
     * 获取列表数据
     */
    fun getDataList(
        params: MutableMap<String, String>
    ) {
        // The params map is sent unchanged, so the fragment must put any paging keys in it before
        // calling.
        OkGoUtils.getV2Request("http://api.example/api/User/myCollectSchool", "courseList", params,
            object : V2CustomizeStringCallback() {
                override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>) {}

                override fun onRequestFinish() {
                    // The lookup goes through the fragment's view, which is null before the view
                    // is created or after it is destroyed; in that case the null check skips the
                    // layout work.
                    val mSmartRefreshLayout =
                        mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.stfLayout)
                    if (mSmartRefreshLayout != null) {
                        // The checks are separate so that a pull-to-refresh and a load-more each
                        // stop only their own animation.
                        if (mSmartRefreshLayout.isRefreshing)
                            mSmartRefreshLayout.finishRefresh()
                        if (mSmartRefreshLayout.isLoading)
                            mSmartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRequestSuccess(v2GeneralResult: V2GeneralResult<*>?) {
                    // Unlike the order and earning presenters, the response wrapper is passed on
                    // without a cast, so the fragment reads result itself and receives a nullable
                    // value.
                    mPresenterView.getDataListSuccess(v2GeneralResult)
                }

                override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                    // Forwarded as received, including null.
                    mPresenterView?.getDataListError(simpleResponse)
                }

                override fun getResultType(): Type {
                    // The nested generic type is captured here so that Gson builds ShopInfoBean
                    // items in the list rather than generic maps.
                    return object :
                        TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<ShopInfoBean>>>>() {}.type
                }
            })
    }
}
