/*
 * Shows a paged list of CircleFriendsInfoBean posts for the shop that the hosting
 * DirectlySchoolDetailActivity holds, and lets the user toggle a like on each post. Refresh,
 * resume and load-more set mCurrentPage and then call getListData, which sends the shop id, page
 * index and page size to the presenter. getDataListSuccess and getDataListError take the list
 * result and switch between the empty view and the list. A click stores mCurrentPosition before a
 * goDianZan or cancelDianZan request. The matching success callback reads that index to update the
 * post's like count and is_like flag.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.adapter.MarketingStoreDetailCircleFriendsListAdapter
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingStoreDetailCircleFriendsPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_marketing_store_detail_circle_friends.*

class MarketingStoreDetailCircleFriendsFragment :
    BaseMvpFragment<MarketingStoreDetailCircleFriendsPresenter>() {

    private val circleFriendsListAdapter: MarketingStoreDetailCircleFriendsListAdapter by lazy {
        MarketingStoreDetailCircleFriendsListAdapter()
    }
    private var mDataList: MutableList<CircleFriendsInfoBean>? = null

    private var mCurrentPage = 1
    var mCurrentPosition: Int? = null
    var bundle: Bundle? = null
    var shopInfoBean: ShopInfoBean? = null
    override fun getPresenter(): MarketingStoreDetailCircleFriendsPresenter =
        MarketingStoreDetailCircleFriendsPresenter()

    override fun initData() {
        // The cast needs the host activity to be DirectlySchoolDetailActivity; the shop is read
        // once here, and every later list request uses its id.
        shopInfoBean = (activity as DirectlySchoolDetailActivity).shopInfoBean
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        // The page is raised before the request, so getDataListSuccess sees the page number it is
        // receiving and appends rather than replaces.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        rlvList.adapter = circleFriendsListAdapter
        // mDataList is still null at this point unless a response has already arrived.
        circleFriendsListAdapter?.setList(mDataList)
        circleFriendsListAdapter?.clickListener = (object :
            MarketingStoreDetailCircleFriendsListAdapter.ClickListener {
            override fun onClickDetails(data: CircleFriendsInfoBean, index: Int) {
                mCurrentPosition = index
                // is_like "0" sends a like and "1" cancels one; any other value sends no request.
                if ("0" == data.is_like) {
                    goDianZan(data.id)
                } else if ("1" == data.is_like) {
                    cancelDianZan(data.id)
                }
            }
        })
    }

    private fun cancelDianZan(s: String?) {
        val mMap = HashMap<String, String?>()
        // String concatenation turns a null id into the text "null" rather than leaving the entry
        // null.
        mMap["id"] = s + ""
        mPresenter.cancelDianZan(mMap)
    }

    private fun goDianZan(s: String?) {
        val mMap = HashMap<String, String?>()
        mMap["id"] = s + ""
        mPresenter.goDianZan(mMap)
    }

    private fun getListData() {
        val mMap = HashMap<String, String?>()
        mMap["id"] = shopInfoBean?.id + ""
        mMap["pageIndex"] = mCurrentPage.toString()
        // Pages hold at most 10 items; load-more asks for the next pageIndex.
        mMap["pageSize"] = "10"
        mPresenter.getDataList(mMap)
    }

    override fun onResume() {
        super.onResume()
        // The list is requested again on every resume from page 1, so it replaces the list.
        mCurrentPage = 1
        getListData()
    }

    override fun getResId(): Int {
        return R.layout.frag_marketing_store_detail_circle_friends
    }

    override fun initView(view: View) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }

    /**
     * 获取朋友圈列表回调
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        // Page 1 replaces the list with the returned list itself, while later pages append to it.
        // An empty later page only shows a toast.
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is reset even when nothing arrived, so it always reflects mDataList.
        circleFriendsListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // On page 1 this hides the list; on later pages showEmptyView keeps the current list
        // visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    fun goDianZanSuccess(v2GeneralResult: V2GeneralResult<*>) {
        // Uses the index stored by the last click, so that click must come before this callback. A
        // like of "4" becomes "5"; an empty like becomes "1".
        if (!StringUtils.isEmpty(mDataList?.get(mCurrentPosition!!)?.like)) {
            mDataList?.get(mCurrentPosition!!)?.like =
                ((mDataList?.get(mCurrentPosition!!)?.like?.toInt())!! + 1).toString()
        } else {
            mDataList?.get(mCurrentPosition!!)?.like = "1"
        }
        mDataList?.get(mCurrentPosition!!)?.is_like = "1"
        circleFriendsListAdapter.notifyDataSetChanged()
    }

    fun cancelDianZanSuccess(v2GeneralResult: V2GeneralResult<*>) {
        // The same index rule applies; a like of "4" becomes "3", and an empty like becomes "0".
        if (!StringUtils.isEmpty(mDataList?.get(mCurrentPosition!!)?.like)) {
            mDataList?.get(mCurrentPosition!!)?.like =
                ((mDataList?.get(mCurrentPosition!!)?.like?.toInt())!! - 1).toString()
        } else {
            mDataList?.get(mCurrentPosition!!)?.like = "0"
        }
        mDataList?.get(mCurrentPosition!!)?.is_like = "0"
        circleFriendsListAdapter.notifyDataSetChanged()

    }
}
