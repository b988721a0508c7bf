package com.ixrelin.multiartplatform.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.adapter.MyMessageAdapter
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyMessagePresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.MessageJumpActivityUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_message.*

/**
 * 我的消息: the paged message list (10 a page) with pull-to-refresh and load-more, the unread
 * count, and "清除未读" to mark all read. A message with a url jumps to it (and is marked read);
 * one without opens its details as a web page (its content as HTML when it has no url).
 */
class MyMessageActivity : BaseMvpActivity<MyMessagePresenter>() {

    private var messageList: MutableList<MessageInfoBean>? = null
    // Pages count from 1. Load-more advances before the request, and an empty or failed page steps
    // it back.
    private var mCurrentPage = 1
    var bundle: Bundle? = null

    /**
     * "0": the tapped item jumps by its own url; "1": the details response opens the web page.
     */
    private var mClickMsgType = "0"

    private val messageAdapter: MyMessageAdapter by lazy {
        MyMessageAdapter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_message
    }

    override fun getPresenter(): MyMessagePresenter {
        return MyMessagePresenter()
    }

    override fun initView() {
        tvTitle.setText(R.string.strMessage)
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "清除未读"
        tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_tag, 0, 0, 0)
        tvRight.setTextColor(Color.parseColor("#666666"))
        tvRight.compoundDrawablePadding = DensityUtil.dip2px(this, 6f)
        toolbar_back.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
    }

    override fun initData() {
        srl.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        srl.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { _, _, position ->
            val item = messageList?.get(position) ?: return@setOnItemClickListener
            if (!StringUtils.isEmpty(item.url)) {
                // The details request still goes out, to mark the message read.
                mClickMsgType = "0"
                getMessageDetails(item.id)
                MessageJumpActivityUtils.jumpActivity(this, item)
            } else {
                mClickMsgType = "1"
                getMessageDetails(item.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a message, page 1 is loaded again so the read marks and count refresh.
        mCurrentPage = 1
        getListData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> {
                showDialogLoding()
                mPresenter.clearMessageReadStatus(HashMap())
            }
        }
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getUserMessageList(map)
    }

    private fun getMessageDetails(id: String?) {
        val map = HashMap<String, String>()
        map["id"] = "$id"
        mPresenter.getUserMessageDetails(map)
    }

    fun getUserMessageListSuccess(outLayerMessageInfoBean: OutLayerMessageInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val list = outLayerMessageInfoBean.list
        if (list.isNotEmpty()) {
            // Page 1 replaces the list and later pages append, e.g. page 2 with 10 items gives 20.
            if (mCurrentPage == 1 || messageList == null) {
                messageList = list.toMutableList()
            } else {
                messageList?.addAll(list)
            }
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // steps back so the next load-more asks for the same page.
            if (mCurrentPage == 1) {
                messageList = null
                showEmptyView()
            } else {
                mCurrentPage -= 1
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is reset on every response, the empty cases included.
        messageAdapter.setList(messageList)
        // A missing unread_num shows as 0.
        tvNoReadMsgCount.text = "${outLayerMessageInfoBean.unread_num ?: "0"}条未读消息"
    }

    fun getUserMessageListError(simpleResponse: V2SimpleResponse?) {
        // A failed load-more steps back one page; a failed first page shows the empty view.
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        } else {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        llEmpty.visibility = View.VISIBLE
        rvList.visibility = View.GONE
    }

    fun getUserMessageDetailsSuccess(messageInfoBean: MessageInfoBean) {
        // In "0" the item has already jumped, so the details response is ignored.
        if ("1" == mClickMsgType) {
            bundle = Bundle()
            bundle?.putString("title", messageInfoBean.title)
            if (!TextUtils.isEmpty(messageInfoBean.url)) {
                bundle?.putString("url", messageInfoBean.url)
            } else {
                // With no url the content is passed as the url, and isHtmlText has the web page
                // render it as HTML.
                bundle?.putString("url", messageInfoBean.content)
                bundle?.putBoolean("isHtmlText", true)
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
        toast("清除成功")
        // Page 1 is loaded again so the read marks and the unread count update.
        mCurrentPage = 1
        getListData()
    }

    fun clearMessageReadStatusError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }
}
