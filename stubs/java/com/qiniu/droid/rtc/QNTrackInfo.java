// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): one local or remote
// audio/video track. Local tracks come from QNRTCEngine.createTrackInfoBuilder().
package com.qiniu.droid.rtc;

import java.util.UUID;

public class QNTrackInfo {
    private final String mTrackId;
    private final QNSourceType mSourceType;
    private final boolean mMaster;
    private final String mTag;
    private final QNVideoFormat mVideoFormat;
    private final int mBitrate;
    private String mUserId;
    private volatile boolean mMuted;

    QNTrackInfo(QNSourceType sourceType, boolean master, String tag, QNVideoFormat videoFormat, int bitrate) {
        mTrackId = UUID.randomUUID().toString();
        mSourceType = sourceType;
        mMaster = master;
        mTag = tag;
        mVideoFormat = videoFormat;
        mBitrate = bitrate;
    }

    public String getTrackId() {
        return mTrackId;
    }

    public String getUserId() {
        return mUserId;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }

    public String getTag() {
        return mTag;
    }

    public QNSourceType getSourceType() {
        return mSourceType;
    }

    public QNTrackKind getTrackKind() {
        return mSourceType == QNSourceType.AUDIO ? QNTrackKind.AUDIO : QNTrackKind.VIDEO;
    }

    public boolean isAudio() {
        return getTrackKind() == QNTrackKind.AUDIO;
    }

    public boolean isVideo() {
        return getTrackKind() == QNTrackKind.VIDEO;
    }

    public boolean isMaster() {
        return mMaster;
    }

    public boolean isMuted() {
        return mMuted;
    }

    void setMuted(boolean muted) {
        mMuted = muted;
    }
}
