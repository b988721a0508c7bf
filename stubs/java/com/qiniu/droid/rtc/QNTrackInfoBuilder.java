// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): builds a local track.
package com.qiniu.droid.rtc;

public class QNTrackInfoBuilder {
    private QNSourceType mSourceType = QNSourceType.VIDEO_CAMERA;
    private boolean mMaster;
    private String mTag;
    private QNVideoFormat mVideoFormat;
    private int mBitrate;

    QNTrackInfoBuilder() {
    }

    public QNTrackInfoBuilder setSourceType(QNSourceType sourceType) {
        mSourceType = sourceType;
        return this;
    }

    public QNTrackInfoBuilder setMaster(boolean master) {
        mMaster = master;
        return this;
    }

    public QNTrackInfoBuilder setTag(String tag) {
        mTag = tag;
        return this;
    }

    public QNTrackInfoBuilder setVideoPreviewFormat(QNVideoFormat format) {
        mVideoFormat = format;
        return this;
    }

    public QNTrackInfoBuilder setBitrate(int bitrate) {
        mBitrate = bitrate;
        return this;
    }

    public QNTrackInfo create() {
        return new QNTrackInfo(mSourceType, mMaster, mTag, mVideoFormat, mBitrate);
    }
}
