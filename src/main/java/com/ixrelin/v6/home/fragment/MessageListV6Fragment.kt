package com.ixrelin.v6.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.adapter.MyMessageAdapter
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import com.ixrelin.v6.home.presenter.MessageListV6Presenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_message_list.*

class MessageListV6Fragment : BaseMvpFragment<MessageListV6Presenter>() {

    private var mCurrentPage: Int = 1
    private val messageAdapter: MyMessageAdapter by lazy { MyMessageAdapter() }
    private var messageList: MutableList<MessageInfoBean>? = null
    var bundle: Bundle? = null
    /**
     * 记录点击的消息类型：有链接为 0，无链接为 1（详情返回后打开网页）
     */
    private var mClickMsgType: String = "0"

    override fun getResId(): Int = R.layout.frag_message_list

    override fun getPresenter(): MessageListV6Presenter = MessageListV6Presenter()

    override fun initData() {
        Log.e("test", "message initData")
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        rvList.adapter = messageAdapter
        messageAdapter?.setList(messageList)
        messageAdapter?.setOnItemClickListener { adapter, view, position ->

            if (!StringUtils.isEmpty(messageList?.get(position)?.url)) {
                mClickMsgType = "0"
                val id = messageList?.get(position)?.id
                getMessageDetails(id)
            } else {
                mClickMsgType = "1"
                val id = messageList?.get(position)?.id
                getMessageDetails(id)
            }
        }
    }

    /**
     * 获取消息详情
     */
    private fun getMessageDetails(id: String?) {
        val params = HashMap<String, String>()
        params["id"] = id + ""
        mPresenter.getUserMessageDetails(params)
    }


    override fun initView(view: View) {
        toolbar_back.visibility = View.GONE
        tvTitle.setText(R.string.strMessage)
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "清除未读"
        tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_message_tag, 0, 0, 0)
        tvRight.setTextColor(Color.parseColor("#666666"))
        tvRight.compoundDrawablePadding = DensityUtil.dip2px(context, 6f)
        tvRight.visibility = View.VISIBLE

        rlytRight.setOnClickListener {
            showDialogLoding()
            mPresenter.clearMessageReadStatus(HashMap<String, String>())
        }


    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getUserMessageList(params)
    }

    fun getUserMessageListSuccess(outLayerMessageInfoBean: OutLayerMessageInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        if (!outLayerMessageInfoBean.list.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                messageList = outLayerMessageInfoBean.list
            } else {
                messageList?.addAll(outLayerMessageInfoBean.list!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        messageAdapter?.setList(messageList)
        tvNoReadMsgCount.text = "${outLayerMessageInfoBean.unread_num}条未读消息"
    }

    fun getUserMessageListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
        Log.e("test", "message onResume")

    }

    override fun onPause() {
        super.onPause()
        Log.e("test", "message onPause")

    }

    fun getUserMessageDetailsSuccess(messageInfoBean: MessageInfoBean) {

        if ("1" == mClickMsgType) {
            bundle = Bundle()
            bundle?.putString("title", messageInfoBean.title)

            if (!TextUtils.isEmpty(messageInfoBean.url)) {
                bundle?.putString("url", messageInfoBean.url)
            } else {
                bundle?.putString("url", messageInfoBean.content)
                bundle?.putBoolean("isHtmlText", true)
            }
            startActivity(this, bundle, NormalWebviewActivity::class.java)
        }

    }

    /**
     * 获取消息详情失败
     */
    fun getUserMessageDetailsError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 清除消息已读状态成功
     *
     * @param v2GeneralResult
     */
    fun clearMessageReadStatusSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        mCurrentPage = 1
        RxBus.getDefault().post(PauseVideoEvent(true))
        toast("清除成功")
        getListData()
    }

    fun clearMessageReadStatusError(simpleResponse: V2SimpleResponse?) {
        //通知暂停视频播放
        RxBus.getDefault().post(PauseVideoEvent(true))
        disDialogLoding()

    }

}
