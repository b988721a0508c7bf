// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here).
package com.qiniu.droid.rtc;

public interface QNCameraSwitchResultCallback {
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMessage);
}
