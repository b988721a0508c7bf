/*
 * Shows a paged list of circle-of-friends posts for the school whose id comes in the launch
 * bundle, and lets the user pin, unpin or delete a post through a popup shown at the bottom. Each
 * request goes to the presenter as a map of strings, and the public Success and Error methods
 * receive the results. mCurrentPage is shared state. Refresh, resume and each successful pin,
 * unpin or delete reset it to 1, and load-more increments it. When a page arrives, its value
 * decides whether the list is replaced or extended.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyStoreCircleFriendsListAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsCircleOfFriendsPresenter
import com.ixrelin.multiartplatform.widget.popup.PopupFriendCircle
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_circle_of_friends.*

class MyMerchantsCircleOfFriendsActivity : BaseMvpActivity<MyMerchantsCircleOfFriendsPresenter>() {

    // Rows given to the adapter. A page-1 result replaces this reference with the response's own
    // list, and later pages append to it.
    private var mDataList: MutableList<CircleFriendsInfoBean>? = null
    private val circleFriendsListAdapter: MyStoreCircleFriendsListAdapter by lazy {
        MyStoreCircleFriendsListAdapter()
    }
    // A 1-based page number sent as pageIndex. It is read again when results arrive, so it must
    // still match the page that was requested.
    private var mCurrentPage = 1
    // The school id from the bundle. It is sent as school_id and forwarded as schoolId to the send
    // screen.
    var strId: String? = ""
    var strSchoolName: String? = ""
    var popupFriendCircle: PopupFriendCircle? = null
    var bundle: Bundle? = null

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_circle_of_friends
    }

    override fun getPresenter(): MyMerchantsCircleOfFriendsPresenter {
        return MyMerchantsCircleOfFriendsPresenter()
    }

    override fun initData() {
        rlvList.adapter = circleFriendsListAdapter

        // getString returns null when the key is absent.
        strId = mBundle.getString("id")
        strSchoolName = mBundle.getString("schoolName")

        rlvList.adapter = circleFriendsListAdapter

        circleFriendsListAdapter?.clickListener = (object : MyStoreCircleFriendsListAdapter.ClickListener {
            override fun onClickDetails(v: View, infoBean: CircleFriendsInfoBean, position: Int) {
                // The popup is built once and reused. Its gravity is set only on that first
                // creation, while the bean, linkTo, show and the option listener follow every click.
                if (popupFriendCircle == null) {
                    popupFriendCircle = PopupFriendCircle(this@MyMerchantsCircleOfFriendsActivity)
                    popupFriendCircle?.setPopupGravity(Gravity.BOTTOM)
                }
                popupFriendCircle?.setCircleFriendsInfoBean(infoBean)
                popupFriendCircle?.linkTo(v)
                popupFriendCircle?.showPopupWindow(v)

                // The listener is replaced on every click, and each callback receives the bean the
                // popup was given.
                popupFriendCircle?.setOnClickOptionButtonListener(object : PopupFriendCircle.OnClickOptionButtonListener {
                    override fun onClickSetTop(circleFriendsInfoBean: CircleFriendsInfoBean) {
                        // A value of "1" marks a pinned post, so the same button toggles: a pinned
                        // post is unpinned and any other post is pinned.
                        if ("1" == circleFriendsInfoBean.is_top()) {
                            cancelSetTop(circleFriendsInfoBean)
                        } else {
                            addSetTop(circleFriendsInfoBean)
                        }
                    }

                    override fun onClickDelete(circleFriendsInfoBean: CircleFriendsInfoBean) {
                        deleteDynamic(circleFriendsInfoBean)
                    }
                })
            }
        })

        stfLayout.setOnRefreshListener {
            // Refresh restarts at page 1, so the result replaces the current rows instead of being
            // appended.
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page advances before the request. For example, after pages 1 and 2 the next call
            // sends pageIndex=3, and its rows are appended.
            mCurrentPage++
            getListData()
        }
    }

    internal fun deleteDynamic(circleFriendsInfoBean: CircleFriendsInfoBean) {
        // Each of these three requests carries only the post id; adding "" turns it into text.
        val map = HashMap<String, String>()
        map["id"] = circleFriendsInfoBean.id + ""
        mPresenter.deleteDynamic(map)
    }

    internal fun addSetTop(circleFriendsInfoBean: CircleFriendsInfoBean) {
        val map = HashMap<String, String>()
        map["id"] = circleFriendsInfoBean.id + ""
        mPresenter.addSetTop(map)
    }

    internal fun cancelSetTop(circleFriendsInfoBean: CircleFriendsInfoBean) {
        val map = HashMap<String, String>()
        map["id"] = circleFriendsInfoBean.id + ""
        mPresenter.cancelSetTop(map)
    }

    private fun getListData() {
        // The filters are fixed and pageSize is 10, so pageIndex=3 asks for rows 21 to 30.
        val map = HashMap<String, String>()
        map["pay_type"] = "0"
        map["start_time"] = ""
        map["end_time"] = ""
        map["state"] = "0"
        map["school_id"] = strId + ""
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    // Reloads the list from page 1 every time the screen returns, for example after
    // sending a post.
    override fun onResume() {
        // Because onResume also follows the first start, this is where the first load is issued;
        // initData only sets up listeners.
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyCircleFriends)
        rlytRight.setVisibility(View.VISIBLE)
        tvRight.setVisibility(View.VISIBLE)
        tvRight.setText(R.string.strSendCircleFriends)
        // The activity handles its own clicks and dispatches them by view id in onClick.
        tvRight.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack, R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.tvRight -> {
                // Opens the send screen with the school id and name.
                bundle = Bundle()
                bundle?.putString("schoolId", strId + "")
                bundle?.putString("schoolName", strSchoolName + "")
                startActivity(this, bundle, MyMerchantsSendCircleFriendsActivity::class.java)
            }
        }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<CircleFriendsInfoBean>>) {
        // The list is made visible first, and showEmptyView may hide it again.
        llEmpty.setVisibility(View.GONE)
        rlvList.setVisibility(View.VISIBLE)
        // On page 1 an empty result shows the placeholder. On a later page it means no more data,
        // so only a toast is shown and the rows already loaded stay in place.
        if (detailInfoBean?.data == null || detailInfoBean?.data!!.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // If no page-1 result was ever stored, mDataList stays null and later pages add
                // nothing.
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // The adapter is given mDataList even when the page was empty, so it keeps the previous
        // rows.
        circleFriendsListAdapter?.setList(mDataList)
    }


    fun getDataListError(simpleResponse: V2SimpleResponse) {
        // Errors follow the empty-view rule, so only a failure on page 1 replaces the list with
        // the placeholder.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.setVisibility(View.VISIBLE)
            rlvList.setVisibility(View.GONE)
        } else {
            llEmpty.setVisibility(View.GONE)
            rlvList.setVisibility(View.VISIBLE)
        }
    }

    fun addSetTopSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        toast("置顶成功")
        // After a successful pin, the list reloads from page 1 so it reflects the change.
        mCurrentPage = 1
        getListData()
    }

    fun cancelSetTopSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        toast("取消成功")
        mCurrentPage = 1
        getListData()
    }

    fun deleteDynamicSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        toast("删除成功")
        mCurrentPage = 1
        getListData()
    }

    fun addSetTopError(simpleResponse: V2SimpleResponse) {

    }

    fun cancelSetTopError(simpleResponse: V2SimpleResponse) {

    }

    fun deleteDynamicError(simpleResponse: V2SimpleResponse) {

    }

}
