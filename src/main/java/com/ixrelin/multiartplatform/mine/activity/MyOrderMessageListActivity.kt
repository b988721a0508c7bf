/*
 * Shows an order message list filled with five locally built MessageInfoBean entries instead of
 * presenter data; initData builds the list and attaches the lazily created adapter to rvList.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.adapter.MyOrderMessageAdapter
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyOrderMessageListPresenter

import kotlinx.android.synthetic.main.activity_my_order_message_list.*

/**
 * 订单消息列表页
 */
class MyOrderMessageListActivity : BaseMvpActivity<MyOrderMessageListPresenter>() {
    override fun getResId(): Int = R.layout.activity_my_order_message_list

    override fun getPresenter(): MyOrderMessageListPresenter = MyOrderMessageListPresenter()

    private var messageList: MutableList<MessageInfoBean>? = null
    private val messageAdapter by lazy {
        MyOrderMessageAdapter()
    }

    override fun initData() {
        //创建数据
        messageList = ArrayList()
        // The inclusive range gives five items, and each title is prefixed with its index; for
        // example, item 3's title starts with "3".
        for (i:Int in 1..5){
            messageList?.add(MessageInfoBean("$i" + "2020鼠年大吉，熊猫智慧祝您新年快乐！","www.baidu.com"))
        }

        rvList.adapter = messageAdapter
        messageAdapter?.setList(messageList)
    }

    override fun initView() {
        tvTitle.setText(R.string.strOrderMessage)

    }

    // No view ids are handled, so clicks routed here do nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
}
