/*
 * Left-button callback for the close-live-room dialog; the empty body means a press runs nothing
 * here.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import com.ixrelin.multiartplatform.live.widget.DialogHelper

/**
 * function:关闭直播间左键对话框监听
 */
class CloseLiveRoomLeftListener :DialogHelper.LeftButtonClicked{
    override fun onLeftButtonClicked(view: View?) {
    }
}
