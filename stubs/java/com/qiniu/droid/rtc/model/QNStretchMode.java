// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): how a merged track fills its cell.
package com.qiniu.droid.rtc.model;

public enum QNStretchMode {
    ASPECT_FILL
}
