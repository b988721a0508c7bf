/*
 * Backs the consultant team list fragment with two independent GET requests: the paged list and a
 * clock-in share link. Each builds its own callback with its own TypeToken. The list request ends
 * the pull-to-refresh state on finish, while the share request leaves the UI untouched. Results go
 * to separate success and error methods on the fragment, so the two requests can run at the same
 * time without sharing state.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.lzy.okgo.request.base.Request
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.http.V2CustomizeStringCallback
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamShopListFragment
import com.mirinor.baselibrary.base.BasePresenterImpl
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.lang.reflect.Type

class MyConsultantTeamListPresenter : BasePresenterImpl<MyConsultantTeamShopListFragment>() {
    fun getDataList(params: Map<String, String?>) {
        // Unlike the order presenters, this endpoint's callback looks up a layout with a different
        // id, refresh_sr.
        OkGoUtils.getV2Request("http://api.server.example/api/User/advisorSchoolList", "getDataList", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return MyConsultantTeamListDataListResultType().type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // The whole V2GeneralResult is passed on unwrapped, so the fragment must cast
                // result.result itself.
                mPresenterView.getListSuccess(result)
            }

            override fun onRequestFinish() {
                // A null view or a missing refresh_sr id makes refreshLayout null, and both checks
                // below are skipped.
                val refreshLayout = mPresenterView?.view?.findViewById<SmartRefreshLayout>(R.id.refresh_sr)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.finishRefresh()
                }
                if (refreshLayout?.isLoading == true) {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getListError(simpleResponse)
            }
        })
    }

    //获取打卡分享链接
    fun getShareDomainUrl(params: Map<String?, String?>, type: String?) {
        // The params map here allows null keys, unlike the list request's map.
        OkGoUtils.getV2Request("http://api.server.example/api/Clock/url", "getClockInShareUrl", params, object :
            V2CustomizeStringCallback() {
            override fun getResultType(): Type {
                return MyConsultantTeamListShareDomainUrlResultType().type
            }

            override fun onRequestStart(request: Request<String, out Request<Any, Request<*, *>>>?) {}
            override fun onRequestSuccess(result: V2GeneralResult<*>?) {
                // The cast widens the element to nullable ShareDomainInfoBean, so the view has to
                // cope with a payload whose inner value is null.
                val dataResult = result?.result as OutLayerInfoBean<ShareDomainInfoBean?>
                // type is not used in the request and is handed back unchanged, so the view can
                // tell which share action asked for this link.
                mPresenterView.getClockInShareUrlSuccess(dataResult, type)
            }

            // Nothing is cleaned up on finish; this request never touches a refresh layout.
            override fun onRequestFinish() {}
            override fun onRequestError(simpleResponse: V2SimpleResponse?) {
                mPresenterView?.getClockInShareUrlError(simpleResponse)
            }
        })
    }
}
