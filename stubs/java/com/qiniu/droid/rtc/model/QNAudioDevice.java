// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): audio output routes (onAudioRouteChanged).
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE,
    EARPIECE,
    WIRED_HEADSET,
    BLUETOOTH,
    NONE
}
