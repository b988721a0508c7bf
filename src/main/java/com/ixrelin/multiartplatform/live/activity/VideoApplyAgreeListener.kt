/*
 * Handles the agree button of a student's video-call request dialog. It flags matching students in
 * the live activity's list as on a video call with the voice flag cleared, and posts a list
 * refresh to the activity's handler. It then shows the options bar and sends a video agree
 * message. A null user entity makes the click do nothing.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.RelativeLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.SocketUserInfoEntity
import com.ixrelin.multiartplatform.live.utils.SocketSendMessageUtils
import com.ixrelin.multiartplatform.live.widget.DialogHelper

/**
 * function:学生申请视频连麦对话框同意事件
 */
class VideoApplyAgreeListener(private val socketUserInfoEntity: SocketUserInfoEntity?, private   val liveActivity: TCourseLiveActivity) : DialogHelper.RightButtonClicked {
    override fun onRightButtonClicked(view: View?) {
        if (socketUserInfoEntity != null) {
            // Without a break, every entry with the same uid is updated. If none matches, the
            // refresh and message still go out.
            for (i in 0 until liveActivity.mCurrentStudentList.size) {
                if (socketUserInfoEntity.uid.equals(liveActivity.mCurrentStudentList[i].uid)) {
                    liveActivity.mCurrentStudentList[i].audioCall = false
                    liveActivity.mCurrentStudentList[i].calling = true
                    liveActivity.mCurrentStudentList[i].apply =  true
                    liveActivity.mCurrentStudentList[i].videoCall = true
                }
            }
            liveActivity.mHandler.sendEmptyMessage(liveActivity.REFRESH_ROOM_STUDENT_LIST)

            //学生视频连麦
            liveActivity.findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.VISIBLE
            liveActivity.sendMessage(
                SocketSendMessageUtils.sendUserLiveVideoAgree(
                    socketUserInfoEntity.nickeName,
                    socketUserInfoEntity.uid,
                    socketUserInfoEntity.photo
                ))
        }
    }

}
