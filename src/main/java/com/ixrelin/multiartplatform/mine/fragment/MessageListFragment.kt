package com.ixrelin.multiartplatform.mine.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.adapter.MyMessageAdapter
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.MessageJumpActivityUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Paged message list (10 per page) with pull-to-refresh, load-more, and a "mark all read" action
 * in the toolbar.
 */
class MessageListFragment : BaseMvpFragment<com.ixrelin.multiartplatform.mine.presenter.MessageListPresenter>() {
    private var messageList :MutableList<MessageInfoBean>? = null

    private var mCurrentPage = 1

    private val messageAdapter: MyMessageAdapter by lazy {
        MyMessageAdapter()
    }

    /**
     * "0" means the item has its own url and jumps directly; "1" means the detail response opens a
     * web page. getUserMessageDetailsSuccess reads it, so it must be set before the detail
     * request.
     */
    private var mClickMsgType = "0"  // 0-跳转 1-跳转到消息详情

    override fun getResId(): Int {
        return R.layout.frag_message_list
    }

    override fun getPresenter(): com.ixrelin.multiartplatform.mine.presenter.MessageListPresenter {
        return com.ixrelin.multiartplatform.mine.presenter.MessageListPresenter()
    }

    override fun initData() {
        Log.e("test","message initData")
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout)
            .setOnRefreshListener {
                mCurrentPage = 1
                getListData()
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout)
            .setOnLoadMoreListener {
                // The page is raised before the request and never lowered on an empty page or
                // error. Another load-more after "all loaded" asks for the next page again.
                mCurrentPage += 1
                getListData()
            }

        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = messageAdapter
        // messageList is still null here; the list fills when onResume loads page 1.
        messageAdapter.setList(messageList)
        messageAdapter.setOnItemClickListener { adapter, view, i ->
            if (!StringUtils.isEmpty(messageList?.get(i)?.url)) {
                mClickMsgType = "0"
                // The detail request is still sent for url items, likely to mark them read;
                // mClickMsgType "0" keeps its response from opening a second page.
                getMessageDetails(messageList?.get(i)?.getId())
                MessageJumpActivityUtils.jumpActivity(activity,messageList!![i])
            } else {
                mClickMsgType = "1"
                getMessageDetails(messageList?.get(i)?.getId())
            }

        }
    }

    private fun getMessageDetails(id: String?) {
        val map = HashMap<String, String>()
        // A null id becomes the string "null" through the template.
        map["id"] = "$id"

        mPresenter.getUserMessageDetails(map)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"

        mPresenter.getUserMessageList(map)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, dropping any pages loaded beyond the first.
        mCurrentPage = 1
        getListData()
        Log.e("test","message onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e("test","message onPause")
    }

    override fun initView(view: View?) {
        requireView().findViewById<RelativeLayout>(R.id.toolbar_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.strMessage)
        requireView().findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRight).text = "清除未读"
        requireView().findViewById<TextView>(R.id.tvRight).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_tag,0,0,0)  //把图片放在控件左边
        requireView().findViewById<TextView>(R.id.tvRight).setTextColor(Color.parseColor("#666666"))
        requireView().findViewById<TextView>(R.id.tvRight).setCompoundDrawablePadding(DensityUtil.dip2px(context,6f))
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE

        requireView().findViewById<RelativeLayout>(R.id.rlytRight)
            .setOnClickListener {
                showDialogLoding()
                mPresenter.clearMessageReadStatus(HashMap<String, String>())
            }
    }

    fun getUserMessageListSuccess(outLayerMessageInfoBean: OutLayerMessageInfoBean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        // Page 1 replaces the list. Later pages append; e.g. pages 1 and 2 give up to 20 items.
        if (outLayerMessageInfoBean.list != null && !outLayerMessageInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                messageList = outLayerMessageInfoBean.list
            } else {
                // If page 1 came back empty, messageList stays null and appended pages are lost.
                messageList?.addAll(outLayerMessageInfoBean.list)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }


        // Runs for empty results too, so the unread count updates even when nothing new arrives.
        messageAdapter.setList(messageList)
        requireView().findViewById<TextView>(R.id.tvNoReadMsgCount).text = "${outLayerMessageInfoBean.unread_num}条未读消息"

    }

    /**
     * On a later page, showEmptyView keeps the existing list visible instead of hiding it.
     */
    fun getUserMessageListError(simpleResponse: V2SimpleResponse?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun getUserMessageDetailsSuccess(messageInfoBean: MessageInfoBean) {
        if("1" == mClickMsgType) {
            bundle = Bundle()
            bundle!!.putString("title", messageInfoBean.title)
            // Without a url, the message content is passed as "url" and flagged as HTML text for
            // the web page.
            if (!TextUtils.isEmpty(messageInfoBean.url)){
                bundle!!.putString("url", messageInfoBean.url)
            } else {
                bundle!!.putString("url", messageInfoBean.content)
                bundle!!.putBoolean("isHtmlText",true)
            }

            startActivity(this, bundle, NormalWebviewActivity::class.java)
        }

    }

    fun getUserMessageDetailsError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 全部标记为已读
     */
    fun clearMessageReadStatusSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        // After marking all read, page 1 is reloaded so the badges and unread count refresh.
        mCurrentPage = 1
        RxBus.getDefault().post(PauseVideoEvent(true))
        getListData()
    }

    fun clearMessageReadStatusError(simpleResponse: V2SimpleResponse?) {
        // The event is posted on failure as well as success.
        RxBus.getDefault().post(PauseVideoEvent(true))

        disDialogLoding()
    }

    var bundle: Bundle? = null
}
