/*
 * Shows the signed-in user's course list in pages of 10, with pull-to-refresh, load-more and a
 * bottom dialog for choosing an identity whose earnings screen to open. initData sets up the list,
 * the refresh handlers and the live-user info request, and onResume requests page 1 again. Results
 * come back through the public success and error methods. mCurrentPage is shared between request
 * and reply: the reply reads it to decide between replacing and appending, so it must still hold
 * the page that was asked for. zhiboUserInfoBean, set when user info loads, decides whether each
 * dialog choice opens an earnings screen or a fallback.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.InvitePartnerActivity
import com.ixrelin.multiartplatform.live.adapter.MyUserCourseListAdapter
import com.ixrelin.multiartplatform.live.adapter.UserSelectIdentityListAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.IdentityInfoBean
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyUserCourseListPresenter
import com.ixrelin.multiartplatform.mine.activity.BecomePartnerIntroduceActivity
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 用户端我的课程列表
 */
class MyUserCourseListActivity : BaseMvpActivity<MyUserCourseListPresenter>() {



    /**
     * A new presenter instance is built on every call.
     */
    override fun getPresenter(): MyUserCourseListPresenter {
        return MyUserCourseListPresenter()
    }

    /**
     * Created once and reused each time the dialog opens, so its item click listener is set again
     * on every opening.
     */
    private val userSelectIdentityListAdapter by lazy { UserSelectIdentityListAdapter() }
    /**
     * Filled by initIdentityList with four entries in a fixed order; list position is what the
     * dialog's when branches switch on.
     */
    private var identityInfoBeanList: MutableList<IdentityInfoBean>? = null
    /**
     * Scratch holder for launch extras; every launch site assigns a fresh Bundle before filling
     * it, so no extras carry over between launches.
     */
    var bundle: Bundle? = null
    /**
     * Null until user info loads; while null, every identity choice takes its fallback branch.
     */
    var zhiboUserInfoBean: ZhiboUserInfoBean? = null
    override fun initData() {
        initIdentityList()
        val rlvList = findViewById<RecyclerView>(R.id.rlvList)
        rlvList.adapter = myUserCourseListAdapter
        myUserCourseListAdapter.setList(mDataList)
        myUserCourseListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // Looks up the tapped item by position in mDataList, which getDataListSuccess keeps in
            // step with the adapter through setList.
            bundle!!.putString("id", mDataList?.get(position)?.id)
            startActivity(this, bundle, MyUserCourseDetailActivity::class.java)
        }
        // Resetting to page 1 makes the success handler replace the list instead of appending to
        // it.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener{
            // The counter is raised before the request, so the reply sees the new page. For
            // example, after page 1 loads, load-more sends current=2, and a non-empty reply is
            // appended.
            mCurrentPage++
            getListData()
        }
        // The reply fills zhiboUserInfoBean, which the identity dialog reads.
        mPresenter.getZhiBoUserInfo(HashMap())

    }

    /**
     * Entries are added in display order. Positions 0 to 3 must match the MCN, teacher,
     * data-collector and city/province branches in showSelectIdentityPop.
     */
    private fun initIdentityList() {
        identityInfoBeanList = ArrayList()
        identityInfoBeanList?.add(
            IdentityInfoBean(
                "0",
                R.mipmap.icon_select_identity_1
            )
        )
        identityInfoBeanList?.add(
            IdentityInfoBean(
                "1",
                R.mipmap.icon_select_identity_2
            )
        )
        identityInfoBeanList?.add(
            IdentityInfoBean(
                "2",
                R.mipmap.icon_select_identity_3
            )
        )
        identityInfoBeanList?.add(
            IdentityInfoBean(
                "3",
                R.mipmap.icon_select_identity_4
            )
        )
    }

    private var mCurrentPage = 1
    private val myUserCourseListAdapter by lazy {
        MyUserCourseListAdapter()
    }

    private fun getListData() {
        // "current" is the 1-based page number, and the page size is fixed at 10.
        var params = HashMap<String, String>()
        params.put("current", mCurrentPage.toString())
        params.put("size", "10")
        mPresenter.getDataList(params)
    }


    /**
     * Every return to this screen reloads from page 1, so the result replaces the list.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的课程"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlSelectIdentity).setOnClickListener {
            showSelectIdentityPop()
        }
    }

    private fun showSelectIdentityPop() {
        // Inflates the pop layout as a full-width dialog pinned to the bottom that can be
        // cancelled. onBind receives the inflated view to wire up.
        CustomDialog.build(this,R.layout.layout_select_identity_pop,object :CustomDialog.OnBindView{
            override fun onBind(dialog: CustomDialog, v: View?) {
                val rlv = v!!.findViewById<RecyclerView>(R.id.rlv)
                val rlytClose = v.findViewById<RelativeLayout>(R.id.rlytClose)
                rlv.adapter = userSelectIdentityListAdapter
                // The list is made visible only when there are entries to show.
                identityInfoBeanList?.let {
                    if (!it.isEmpty()){
                        rlv.visibility = View.VISIBLE
                        userSelectIdentityListAdapter.setList(it)
                    }
                }
                // Replaces any listener left on the shared adapter from an earlier opening.
                userSelectIdentityListAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // The dialog is dismissed before any navigation or toast.
                        dialog.doDismiss()
                        when(position){
                            0->{//MCN机构合伙人
                                // An id equal to "0" means the identity is not held.
                                if (zhiboUserInfoBean!=null&&"0"!=zhiboUserInfoBean?.mcnPartnerId){
                                    startActivity(this@MyUserCourseListActivity,null, MyMcnPartnerEarningActivity::class.java)
                                }else{
                                    // A user without the MCN identity goes to the invite screen
                                    // with type "1".
                                    bundle = Bundle()
                                    bundle!!.putString("type", "1")
                                    startActivity(
                                        this@MyUserCourseListActivity,
                                        bundle,
                                        InvitePartnerActivity::class.java
                                    )
                                }
                            }
                            1->{//讲师
                                if (zhiboUserInfoBean!=null&&"0"!=zhiboUserInfoBean?.teacherId){
                                    startActivity(this@MyUserCourseListActivity,null, MyTeacherEarningActivity::class.java)
                                }else{
                                    // The teacher choice has no fallback screen; it only shows a
                                    // toast.
                                    toast("您还没有教师身份，不能进入此页面")
                                }
                            }
                            2->{//资料采集合伙人
                                if (zhiboUserInfoBean!=null&&"0"!=zhiboUserInfoBean?.stuPartnerId){
                                    startActivity(this@MyUserCourseListActivity,null, MyDataCollectorEarningActivity::class.java)
                                }else{
                                    // A user without the data-collector identity goes to the
                                    // partner introduction with type "2".
                                    bundle = Bundle()
                                    bundle!!.putString("type", "2")
                                    startActivity(
                                        this@MyUserCourseListActivity,
                                        bundle,
                                        BecomePartnerIntroduceActivity::class.java
                                    )
                                }
                            }
                            3->{//城市/省代理合伙人
                                // Both branches open the same screen. Only the isCityPartner flag
                                // differs: "1" when the identity is held, "0" otherwise.
                                if (zhiboUserInfoBean!=null&&"0"!=zhiboUserInfoBean?.pcPartnerId){
                                    bundle = Bundle()
                                    bundle!!.putString("isCityPartner", "1")
                                    startActivity(
                                        this@MyUserCourseListActivity,
                                        bundle,
                                        MyMcnProvinceCityAgentEarningActivity::class.java
                                    )
                                }else{
                                    bundle = Bundle()
                                    bundle!!.putString("isCityPartner", "0")
                                    startActivity(
                                        this@MyUserCourseListActivity,
                                        bundle,
                                        MyMcnProvinceCityAgentEarningActivity::class.java
                                    )
                                }
                            }
                        }
                    }
                })
                // The close button only dismisses the dialog, with no navigation.
                rlytClose.setOnClickListener{
                    dialog.doDismiss()
                }
            }

        }).setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            ).setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setFullScreen(false)
            .show()

    }

    /**
     * Replaced when a page-1 reply arrives and appended to on later pages. It is also read by
     * position in the item click handler.
     */
    private var mDataList: MutableList<CourseInfoBean>? = null
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<CourseInfoBean>>) {
        //显示RecyclerView
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        //赋值数据
        var data = detailInfoBean.data
        // An empty reply leaves mDataList unchanged. On page 1 it shows the empty view; on later
        // pages it shows the all-loaded toast.
        if (data == null || data.isEmpty()){
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }else{
            if (mCurrentPage == 1){
                // A new mutable copy is taken so that later addAll calls extend this list rather
                // than the response data.
                mDataList = detailInfoBean.data?.toMutableList()
            }else{
                mDataList?.addAll(data)
            }
        }
        // The adapter is refreshed in every case, even when the list is unchanged.
        myUserCourseListAdapter.setList(mDataList)
        // Both finish calls run, because either the refresh or the load-more indicator may be
        // active.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()

    }

    /**
     * The list data is left as it is. Only the views and the loading indicators change.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    private fun showEmptyView() {
        // Only a failure or empty reply on the first page swaps to the empty layout; on later
        // pages the existing list stays visible.
        if (mCurrentPage == 1){
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }

    }

    fun loadUserInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // The result is cast to ZhiboUserInfoBean, kept for the identity dialog and passed to
        // LoginCheckUtils.saveZhiboInfo.
        zhiboUserInfoBean = v2GeneralResult?.result as ZhiboUserInfoBean
        LoginCheckUtils.saveZhiboInfo(zhiboUserInfoBean!!)
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse) {
        // zhiboUserInfoBean keeps its previous value, so if info never loads the dialog uses
        // fallback branches.
        disDialogLoding()
    }

    /**
     * The layout inflated for this screen, which holds the views looked up by id above.
     */
    override fun getResId(): Int {
        return R.layout.activity_my_user_course_list
    }
}
