// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): where a local track's media comes from.
package com.qiniu.droid.rtc;

public enum QNSourceType {
    AUDIO,
    VIDEO_CAMERA,
    VIDEO_SCREEN
}
