// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): one track's transport statistics, read through public fields.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    public String userId;
    public String trackId;
    public QNTrackKind trackKind;
    public int audioBitrate;
    public int videoBitrate;
    public int audioPacketLostRate;
    public int videoPacketLostRate;
    public int width;
    public int height;
    public int frameRate;
    public int rtt;
    public int networkGrade;
}
