// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): engine settings, stored as given.
package com.qiniu.droid.rtc;

public class QNRTCSetting {
    public enum CAMERA_FACING_ID {
        BACK,
        FRONT
    }

    private CAMERA_FACING_ID mCameraId = CAMERA_FACING_ID.FRONT;
    /**
     * Apart from the camera id, which QNRTCEngine reads to pick its starting facing, nothing in
     * this stub reads these values, while the SDK configures encoding and audio with them.
     */
    private boolean mHWCodecEnabled;
    private boolean mMaintainResolution;
    private int mVideoBitrate;
    private boolean mLowAudioSampleRateEnabled;
    private boolean mAEC3Enabled;
    private QNVideoFormat mVideoEncodeFormat;
    private QNVideoFormat mVideoPreviewFormat;

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public CAMERA_FACING_ID getCameraID() {
        return mCameraId;
    }

    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        mHWCodecEnabled = enabled;
        return this;
    }

    public QNRTCSetting setMaintainResolution(boolean maintain) {
        mMaintainResolution = maintain;
        return this;
    }

    public QNRTCSetting setVideoBitrate(int bitrate) {
        mVideoBitrate = bitrate;
        return this;
    }

    public QNRTCSetting setLowAudioSampleRateEnabled(boolean enabled) {
        mLowAudioSampleRateEnabled = enabled;
        return this;
    }

    public QNRTCSetting setAEC3Enabled(boolean enabled) {
        mAEC3Enabled = enabled;
        return this;
    }

    public QNRTCSetting setVideoEncodeFormat(QNVideoFormat format) {
        mVideoEncodeFormat = format;
        return this;
    }

    public QNRTCSetting setVideoPreviewFormat(QNVideoFormat format) {
        mVideoPreviewFormat = format;
        return this;
    }
}
