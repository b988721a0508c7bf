/*
 * Hosts the class chat room screen: initData reads the ClassInfoDataBean that the class list
 * screen parcels under "content", then places a new ClassStudentChatRoomFragment into
 * fl_class_content. BaseMvpActivity gets the presenter from getPresenter and the layout from
 * getResId.
 */
package com.ixrelin.v6.home.activity

import android.os.Bundle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.fragment.ClassStudentChatRoomFragment
import com.ixrelin.v6.home.presenter.MyClassChatRoomV6Presenter
import com.mirinor.baselibrary.utils.ActivityManageUtils

/**
 * 描述：我的班级聊天室
 */
class MyClassChatRoomV6Activity : BaseMvpActivity<MyClassChatRoomV6Presenter>() {

    var classInfoDataBean: ClassInfoDataBean? = null
    var bundle: Bundle? = null

    override fun getPresenter(): MyClassChatRoomV6Presenter {
        return MyClassChatRoomV6Presenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_class_chat_room_v6
    }

    override fun initData() {
        // The key must stay "content" to match what MyClassListV6Activity puts in its bundle.
        // getParcelable yields null when that key is absent.
        classInfoDataBean = mBundle.getParcelable("content")
        ActivityManageUtils.addOrShowFragmentToActivity(
            supportFragmentManager, ClassStudentChatRoomFragment(),
            R.id.fl_class_content
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {

    }
}
