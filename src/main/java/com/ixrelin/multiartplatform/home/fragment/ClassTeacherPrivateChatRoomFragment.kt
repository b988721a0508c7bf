package com.ixrelin.multiartplatform.home.fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.presenter.ClassTeacherPrivateChatRoomPresenter
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean

/**
 * Teacher's private chat with one class member, in ClassTeacherPrivateChatRoomActivity, which
 * was opened with "classId" and "toUserName" (the member's nickname; no user id is passed). Works
 * like the teacher's class room: history from privateChatSpStaffRecord, sending through
 * staffSend, withdrawing own messages.
 */
class ClassTeacherPrivateChatRoomFragment : ClassChatRoomBaseFragment<ClassTeacherPrivateChatRoomPresenter>("1", "1") {

    /**
     * Becomes null when the bundle has no "toUserName".
     */
    private var strToUserName: String? = ""

    override fun getResId(): Int {
        return R.layout.frag_class_teacher_private_chat_room
    }

    override fun getPresenter(): ClassTeacherPrivateChatRoomPresenter {
        return ClassTeacherPrivateChatRoomPresenter()
    }

    override fun initData() {
        val extras = activity?.intent?.getBundleExtra("bundle")
        strClassId = extras?.getString("classId")
        strToUserName = extras?.getString("toUserName")
        // classId and toUserName are read before super.initData() runs, so the base setup finds
        // them already set.
        super.initData()
    }

    override fun putRoomParams(map: HashMap<String, String>) {
        // A null name is sent as the text "null", because string templates print null that way.
        map["toUserName"] = "$strToUserName"
    }

    // Only messages from or to this member belong to the private chat.
    override fun isRoomMessage(chatBean: ChatMessageBean): Boolean {
        // With a null name, messages whose nickname or to_nickname is null also match, since null
        // == null holds in Kotlin.
        return strToUserName == chatBean.nickname || strToUserName == chatBean.to_nickname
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

    override fun requestReCallChatMsg(map: HashMap<String, String>) {
        mPresenter.reCallChatMsg(map)
    }
}
