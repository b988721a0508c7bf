// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): a custom merge (mixed stream) job.
package com.qiniu.droid.rtc.model;

public class QNMergeJob {
    private String mMergeJobId;
    private String mPublishUrl;
    private int mWidth;
    private int mHeight;
    private int mBitrate;
    private int mMinBitrate;
    private int mMaxBitrate;
    private int mFps;
    private QNStretchMode mStretchMode;

    public String getMergeJobId() {
        return mMergeJobId;
    }

    public void setMergeJobId(String mergeJobId) {
        mMergeJobId = mergeJobId;
    }

    public String getPublishUrl() {
        return mPublishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        mPublishUrl = publishUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void setMinBitrate(int minBitrate) {
        mMinBitrate = minBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        mMaxBitrate = maxBitrate;
    }

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setStretchMode(QNStretchMode stretchMode) {
        mStretchMode = stretchMode;
    }
}
