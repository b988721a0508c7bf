package com.ixrelin.multiartplatform.home.fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.presenter.ClassStudentChatRoomPresenter

/**
 * 班级聊天室 (student side). The class ("content" ClassInfoDataBean) comes from the class home page
 * it sits in, or from the V6 class chat screen. The chat socket announces this connection's
 * client id (frame type "1"), which is bound to the class; then every message of the class is
 * pushed over the socket, the student's own included. History loads 10 a page by pulling down.
 */
class ClassStudentChatRoomFragment : ClassChatRoomBaseFragment<ClassStudentChatRoomPresenter>("0", "0") {

    override fun getResId(): Int {
        return R.layout.frag_class_student_chat_room
    }

    override fun getPresenter(): ClassStudentChatRoomPresenter {
        return ClassStudentChatRoomPresenter()
    }

    override fun initData() {
        // Inside the class home page the class comes from the parent fragment's arguments. Opened
        // from the V6 chat screen, it comes from the activity's "bundle" extra.
        val classInfo: ClassInfoDataBean? = parentFragment?.arguments?.getParcelable("content")
            ?: activity?.intent?.getBundleExtra("bundle")?.getParcelable("content")
        // This must be set before super.initData, which requests history with it and later binds
        // the client id to it.
        strClassId = classInfo?.id
        super.initData()
    }

    override fun requestChatMsgRecord(map: HashMap<String, String>) {
        mPresenter.getChatMsgRecord(map)
    }

    override fun requestBindUser(map: HashMap<String, String>) {
        mPresenter.bindUser(map)
    }

    override fun requestSendChatMsg(map: HashMap<String, String>) {
        mPresenter.sendChatMsg(map)
    }
}
