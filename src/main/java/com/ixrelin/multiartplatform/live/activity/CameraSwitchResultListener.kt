/*
 * Camera-switch result callback for the Qiniu RTC SDK; both the success and error handlers have
 * empty bodies.
 */
package com.ixrelin.multiartplatform.live.activity

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback

class CameraSwitchResultListener : QNCameraSwitchResultCallback {
    override fun onCameraSwitchDone(isFrontCamera: Boolean) {

    }

    override fun onCameraSwitchError(errorMessage: String) {
    }

}
