// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): audio or video track.
package com.qiniu.droid.rtc;

public enum QNTrackKind {
    AUDIO,
    VIDEO
}
