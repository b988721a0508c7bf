/*
 * Shows a class's teachers and students in two lists, fetched through the presenter, and pages
 * only the student list. initData reads the class and a type string from the launching bundle,
 * wires both adapters and the refresh and load-more listeners, then requests the first page of
 * both lists. The public Success and Error methods take the replies and update the lists and the
 * empty view. mCurrentPage is shared between the student requests and their callbacks: load-more
 * raises it before the request, and an empty page or an error lowers it again. Tapping a row opens
 * ParentDynamicListActivity with that member's share token, and the student adapter's details
 * click opens a private chat.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassMemberListAdapter
import com.ixrelin.multiartplatform.home.adapter.ClassTeacherMemberListAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.ClassMemberDataBean
import com.ixrelin.multiartplatform.home.presenter.ClassMemberListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_class_member_list.*

class ClassMemberListActivity : BaseMvpActivity<ClassMemberListPresenter>() {
    override fun getPresenter(): ClassMemberListPresenter {
        return ClassMemberListPresenter()
    }
    var bundle: Bundle? = null
    private val classMemberListAdapter by lazy { ClassMemberListAdapter() }
    private val classTeacherMemberListAdapter by lazy { ClassTeacherMemberListAdapter() }
    // Page index for the student list only; the teacher list is always requested without paging.
    private var mCurrentPage = 1
    var classInfoDataBean: ClassInfoDataBean? = null
    // Stays null until the first non-empty student page arrives, so the adapter is first given
    // null.
    private var mDataList: MutableList<ClassMemberDataBean>? = null
    private var mTeacherDataList: List<ClassMemberDataBean>? = null
    var type: String? = ""
    override fun initData() {
        classInfoDataBean = mBundle.getParcelable("content")
        type = mBundle.getString("type")
        classMemberListAdapter.strType = type
        rlvList.adapter = classMemberListAdapter
        classMemberListAdapter?.setList(mDataList)
        classMemberListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The position indexes mDataList, which is the list last handed to the adapter through
            // setList, so row and item match.
            bundle?.putString("shareToken",mDataList?.get(position)?.share_token)
            startActivity(this, bundle, ParentDynamicListActivity::class.java)

        }
        //点击成员进入私聊
        classMemberListAdapter?.clickListener = (object:ClassMemberListAdapter.ClickListener{
            override fun onClickDetails(v: ClassMemberDataBean) {
                bundle = Bundle()
                bundle?.putString("classId",classInfoDataBean?.id)
                bundle?.putString("toUserName",v.nickname)
                startActivity(this@ClassMemberListActivity, bundle, ClassTeacherPrivateChatRoomActivity::class.java)
            }

        })
        rlvTeacherList.adapter = classTeacherMemberListAdapter
        classTeacherMemberListAdapter?.setList(mTeacherDataList)
        classTeacherMemberListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("shareToken",mTeacherDataList?.get(position)?.share_token)
            // Unlike student rows, a teacher row also passes the class and the member's level.
            bundle?.putParcelable("content",classInfoDataBean)
            bundle?.putString("level",mTeacherDataList?.get(position)?.level)
            startActivity(this, bundle, ParentDynamicListActivity::class.java)

        }

        // Refresh goes back to page 1 and turns load-more on again, since the last page turns it
        // off, then reloads both lists.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getTeacherListData()
            getStudentListData()
        }
        stfLayout.setOnLoadMoreListener {
            // Raised before the request; the callbacks undo it, e.g. going from 2 to 3 and getting
            // an empty reply returns it to 2.
            mCurrentPage++
            getStudentListData()
        }

        mCurrentPage = 1
        getTeacherListData()
        getStudentListData()
    }
    private fun getTeacherListData(){
        val map = HashMap<String, String>()
        // The !! throws if the bundle carried no "content" parcelable.
        map["id"] = classInfoDataBean!!.id.toString()
        mPresenter.getClassTeacherMemberList(map)
    }
    private fun getStudentListData(){
        val map = HashMap<String, String>()
        map["id"] = classInfoDataBean!!.id.toString()
        map["pageIndex"] = mCurrentPage.toString()
        // Each student page asks for 10 members.
        map["pageSize"] = "10"
        mPresenter.getClassMemberList(map)
    }

    override fun initView() {
        tvTitle.text = "班级成员"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun getResId(): Int {
        return R.layout.activity_class_member_list
    }
    fun getClassMemberListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ClassMemberDataBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) {
                // The reply list is kept so that later pages can addAll into it.
                mDataList = detailInfoBean.data
            } else {
                // Later pages are appended to the list kept from page 1, and the adapter still
                // holds that same list.
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // An empty later page means everything is loaded, so load-more is turned off until
                // the next refresh.
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        classMemberListAdapter?.setList(mDataList)
    }

    // This runs before the page is rolled back, so a failed later page keeps the list visible,
    // while a failed first page shows the empty view.
    fun getClassMemberListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }
    // Only page 1 hides the list; on later pages existing rows stay visible.
    private fun showEmptyView(){
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    fun getClassTeacherMemberListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ClassMemberDataBean>>) {
        // A null or empty teacher reply keeps the previous teacher list.
        if (outLayerInfoBean.data != null && outLayerInfoBean.data!!.isNotEmpty()) {
            mTeacherDataList = outLayerInfoBean.data
        }
        classTeacherMemberListAdapter?.setList(mTeacherDataList)
    }

    fun getClassTeacherMemberListError(simpleResponse: V2SimpleResponse?) {

    }
}
