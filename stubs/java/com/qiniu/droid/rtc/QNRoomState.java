// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): room connection states.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    RECONNECTED
}
