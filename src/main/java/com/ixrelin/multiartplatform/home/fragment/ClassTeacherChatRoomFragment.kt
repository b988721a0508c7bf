package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.ClassMemberListActivity
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.presenter.ClassTeacherChatRoomPresenter
import kotlinx.android.synthetic.main.frag_class_teacher_chat_room.tvMember

/**
 * 班级聊天室 (teacher side), shown on the class home page for teachers. Works like the student
 * room, but history and sending go to the staff endpoints, the teacher can withdraw own messages,
 * and "班级成员" opens the member list (from where a parent is chatted with privately).
 */
class ClassTeacherChatRoomFragment : ClassChatRoomBaseFragment<ClassTeacherChatRoomPresenter>("1", "0") {

    private var classInfo: ClassInfoDataBean? = null

    override fun getResId(): Int {
        return R.layout.frag_class_teacher_chat_room
    }

    override fun getPresenter(): ClassTeacherChatRoomPresenter {
        return ClassTeacherChatRoomPresenter()
    }

    override fun initData() {
        // Unlike the student room, there is no fallback to the activity's extras, so without
        // parent arguments classInfo stays null.
        classInfo = parentFragment?.arguments?.getParcelable("content")
        strClassId = classInfo?.id
        tvMember.setOnClickListener {
            bundle = Bundle()
            bundle?.putParcelable("content", classInfo)
            bundle?.putString("type", "1")
            startActivity(this, bundle, ClassMemberListActivity::class.java)
        }
        // This is called last, so strClassId is already set when history loads and the socket
        // opens.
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

    /**
     * Only this room overrides the withdraw request; in the student room the base method does
     * nothing, so no withdraw is sent.
     */
    override fun requestReCallChatMsg(map: HashMap<String, String>) {
        mPresenter.reCallChatMsg(map)
    }
}
