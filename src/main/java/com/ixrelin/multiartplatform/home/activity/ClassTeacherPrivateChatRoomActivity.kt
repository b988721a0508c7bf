/*
 * Hosts a private chat fragment under a toolbar that shows the other user's name. The class id and
 * user name come from the bundle that ClassMemberListActivity builds when a member is tapped. Back
 * in the toolbar closes the screen.
 */
package com.ixrelin.multiartplatform.home.activity

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.fragment.ClassTeacherPrivateChatRoomFragment
import com.ixrelin.multiartplatform.home.presenter.ClassActiveListPresenter
import com.mirinor.baselibrary.utils.ActivityManageUtils
import kotlinx.android.synthetic.main.activity_class_teacher_private_chat_room.*

class ClassTeacherPrivateChatRoomActivity : BaseMvpActivity<ClassActiveListPresenter>() {
    override fun getResId(): Int {
        return R.layout.activity_class_teacher_private_chat_room
    }

    override fun getPresenter(): ClassActiveListPresenter {
        return ClassActiveListPresenter()
    }
    var strClassId:String? = null
    var strToUserName:String? = null
    var classInfoDataBean: ClassInfoDataBean? = null
    override fun initData() {
        strClassId = mBundle.getString("classId")
        strToUserName = mBundle.getString("toUserName")
        // The chat fragment goes into containerFramelayout each time initData runs.
        ActivityManageUtils.addOrShowFragmentToActivity(supportFragmentManager,ClassTeacherPrivateChatRoomFragment(),R.id.containerFramelayout)
        // If "toUserName" is missing, toString() on the null value gives the title text "null".
        tvTitle.text = strToUserName.toString()

        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun initView() {

    }
}
