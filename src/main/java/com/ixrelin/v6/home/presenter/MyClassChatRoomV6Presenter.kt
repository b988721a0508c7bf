package com.ixrelin.v6.home.presenter

import com.ixrelin.v6.home.activity.MyClassChatRoomV6Activity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * @describe 我的 —— 课程 —— 加群入口 群聊页面
 */
class MyClassChatRoomV6Presenter : BasePresenterImpl<MyClassChatRoomV6Activity>() {
}
