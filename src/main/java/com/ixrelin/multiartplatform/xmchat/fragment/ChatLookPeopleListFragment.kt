/*
 * Shows a bottom-anchored dialog that lists the users of one course, ten per page, under a header
 * with the total count passed in. initData reads the arguments set by newInstance, binds the
 * adapter and requests page 1, and each pull-up raises mCurrentPage and requests again. The
 * presenter answers through getChatUserListSuccess or getChatUserListError. These merge pages into
 * chatUserList and step the page back when a later page brings nothing or fails.
 */
package com.ixrelin.multiartplatform.xmchat.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseDialogMvpFragment
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.xmchat.adapter.ChatLookPeopleListAdapter
import com.ixrelin.multiartplatform.xmchat.entity.ChatUserInfoBean
import com.ixrelin.multiartplatform.xmchat.presenter.ChatLookPeopleListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_chat_look_people_list.*

/**
 * 用途：  聊天-学生-观看人员列表
 */
class ChatLookPeopleListFragment : BaseDialogMvpFragment<ChatLookPeopleListPresenter>() {
    //适配器
    private val chatLookPeopleListAdapter: ChatLookPeopleListAdapter by lazy { ChatLookPeopleListAdapter() }

    override fun getPresenter(): ChatLookPeopleListPresenter = ChatLookPeopleListPresenter()

    //传过来的数据
    var bundle: Bundle? = null
    // courseId and totalNum are filled in initData from the arguments, and courseId is then sent
    // with every page request.
    var courseId: String? = null
    var totalNum: String? = null
    //当前页
    private var mCurrentPage = 1
    //聊天学生列表
    private var chatUserList: MutableList<ChatUserInfoBean>? = null

    override fun getResId(): Int = R.layout.frag_chat_look_people_list

    companion object {

        /**
         * Stores both values under the keys "courseId" and "totalNum", which initData reads back
         * by exactly these names, so the two places must match.
         */
        fun newInstance(
            courseId: String?,
            totalNum: String?,
        ): ChatLookPeopleListFragment {
            val fragment = ChatLookPeopleListFragment()
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("totalNum", totalNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        //下拉刷新禁用
        stfLayout.setEnableRefresh(false)
        //上拉加载
        stfLayout.setOnLoadMoreListener {
            // The page is advanced before the request; a failed or empty later page steps it
            // back, so the next pull asks for that page again.
            mCurrentPage++
            getListData()
        }
        //设置适配器
        rvList.adapter = chatLookPeopleListAdapter
        chatLookPeopleListAdapter?.setList(chatUserList)

        // Starting at page 1 makes the first reply replace chatUserList rather than append to it.
        mCurrentPage = 1
        //课程id
        courseId = arguments?.getString("courseId").toString()
        //总观看
        totalNum = arguments?.getString("totalNum").toString()
        tvLookNum.text = "总观看" + totalNum + "人"


        //获取列表数据
        getListData()
    }

    private fun getListData() {
        // Built fresh for each request: pageIndex starts at 1, and pageSize 10 caps how many rows
        // one pull-up can add.
        val params = HashMap<String, String>()

        //分页-当前页
        params["pageIndex"] = mCurrentPage.toString()
        //分页大小
        params["pageSize"] = "10"
        //课程id
        params["courseId"] = courseId.toString()

        // The reply comes back through getChatUserListSuccess or getChatUserListError, and the
        // presenter also ends the load-more animation on stfLayout.
        mPresenter.getChatUserList(params)
    }


    override fun initView(view: View) {
        //关闭
        rlClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.BottomAnimation)
        // The sheet is full width, and its height is the second entry of mWidthAndHeight minus
        // 90dp converted to pixels, which leaves a strip of the screen above it.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mWidthAndHeight[1].toInt() - DensityUtil.dip2px(mContext, 90f))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Repeats the onStart sizing so the sheet is laid out again after a configuration change
        // such as rotation.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mWidthAndHeight[1].toInt() - DensityUtil.dip2px(mContext, 90f))
    }


    /**
     * 获取聊天学生列表-成功
     */
    fun getChatUserListSuccess(outlayerInfoBean: OutLayerInfoBean<MutableList<ChatUserInfoBean>>) {
        // Both views are reset first, and the empty-data branch below may hide the list again.
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE


        // Page 1 replaces the list and later pages append to it. For example, page 2 with 10 rows
        // turns 10 rows into 20. If page 3 then returns nothing, the user gets a toast and
        // mCurrentPage goes back to 2, so the next pull asks for page 3 again.
        if (outlayerInfoBean.data != null && outlayerInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) {
                this.chatUserList = outlayerInfoBean.data
            } else {
                this.chatUserList?.addAll(outlayerInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1)
                showEmptyView()
            else {
                toast(R.string.strAlreayLoadComplete)
                mCurrentPage--
            }
        }

        //列表
        chatLookPeopleListAdapter?.setList(chatUserList)

    }


    /**
     * 获取聊天学生列表-失败
     */
    fun getChatUserListError(simpleResponse: V2SimpleResponse?) {
        // On page 1 this hides the list. On later pages the rows already shown stay, and only the
        // page number steps back, never below 1.
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    // Only the first page can show the empty state, and for later pages this just keeps the list
    // visible.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE

        }
    }

}
