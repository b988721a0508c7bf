/*
 * Shows the activity-message list. initView sets the title, and initData fills a RecyclerView
 * through MyActiveMessageAdapter with five MessageInfoBean items built locally. No presenter call
 * is made in this screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.adapter.MyActiveMessageAdapter
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyActiveMessageListPresenter

import kotlinx.android.synthetic.main.activity_my_active_message_list.*

/*我的活动消息列表页*/
class MyActiveMessageListActivity : BaseMvpActivity<MyActiveMessageListPresenter>() {
    // Created on first access, when initData attaches it to rvList.
    private val messageAdapter by lazy { MyActiveMessageAdapter() }
    private var messageList: MutableList<MessageInfoBean>? = null

    override fun getResId(): Int = R.layout.activity_my_active_message_list

    override fun getPresenter(): MyActiveMessageListPresenter = MyActiveMessageListPresenter()

    override fun initData() {
        messageList = ArrayList()
        // The range 1..5 yields five items, and each title starts with its number, so the first
        // begins with "1".
        for (i in 1..5) {
            messageList!!.add(
                MessageInfoBean(
                    "${i}2020鼠年大吉，熊猫智慧祝您新年快乐！",
                    "www.baidu.com"
                )
            )
        }
        rvList.adapter = messageAdapter
        // The list is handed over after the adapter is attached, so the RecyclerView shows it
        // without a separate refresh.
        messageAdapter.setList(messageList)
    }


    override fun initView() {
        tvTitle.setText(R.string.strActiveMessage)
    }

    // The when has no branches, so every click is ignored.
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
