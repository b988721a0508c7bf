/*
 * Handles the agree button of a student's voice-call request dialog. It flags matching students in
 * the live activity's list as on a voice call, posts a list refresh to the activity's handler,
 * shows the options bar and sends an agree message through the activity. A null user entity makes
 * the click do nothing.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.RelativeLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.SocketUserInfoEntity
import com.ixrelin.multiartplatform.live.utils.SocketSendMessageUtils
import com.ixrelin.multiartplatform.live.widget.DialogHelper

/**
 * function:学生申请语音连麦对话框同意事件
 */
class AudioApplyAgreeListener(private val socketUserInfoEntity: SocketUserInfoEntity?, private  val liveActivity: TCourseLiveActivity) : DialogHelper.RightButtonClicked {
    override fun onRightButtonClicked(view: View?) {
        if (socketUserInfoEntity != null) {
            // The loop never breaks, so every entry sharing the uid is flagged. With no match, the
            // refresh, options bar and agree message below still run.
            for (i in 0 until liveActivity.mCurrentStudentList.size) {
                if (socketUserInfoEntity.uid.equals(liveActivity.mCurrentStudentList[i].uid)) {
                    liveActivity.mCurrentStudentList[i].audioCall = true
                    liveActivity.mCurrentStudentList[i].calling = true
                    liveActivity.mCurrentStudentList[i].apply = true
                    liveActivity.mCurrentStudentList[i].videoCall = false
                }
            }
            liveActivity.mHandler.sendEmptyMessage(liveActivity.REFRESH_ROOM_STUDENT_LIST)

            //学生语音连麦时显示操作栏
           liveActivity.findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.VISIBLE
            // Passes the requesting student's nickname, uid and photo to the agree message
            // builder, and sends the result through the activity.
            liveActivity.sendMessage(
                SocketSendMessageUtils.sendUserLiveAudioAgree(
                    socketUserInfoEntity.nickeName,
                    socketUserInfoEntity.uid,
                    socketUserInfoEntity.photo
                ))


        }
    }

}
