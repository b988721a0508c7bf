/*
 * Left-button callback of the video-call request dialog; its empty body means cancelling runs no
 * code here.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import com.ixrelin.multiartplatform.live.widget.DialogHelper

/**
 * function:视频连麦便捷对话框左键取消
 */
class VideoApplyCancelListener : DialogHelper.LeftButtonClicked {

    override fun onLeftButtonClicked(view: View?) {

    }

}
