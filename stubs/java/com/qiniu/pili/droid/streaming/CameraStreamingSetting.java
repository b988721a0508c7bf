// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here):
// camera settings, stored as given.
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

public class CameraStreamingSetting {
    public static final String FOCUS_MODE_CONTINUOUS_PICTURE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT,
        CAMERA_FACING_3RD
    }

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    public enum VIDEO_FILTER_TYPE {
        VIDEO_FILTER_NONE,
        VIDEO_FILTER_BEAUTY
    }

    public static class FaceBeautySetting {
        public final float beautyLevel;
        public final float whiten;
        public final float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    /**
     * In this stub, MediaStreamingManager only reads the video filter in prepare and writes the
     * camera id in switchCamera, so the other stored values change nothing here; the SDK applies
     * focus, mirroring, preview size and face beauty to the real camera.
     */
    private int mCameraId;
    private PREVIEW_SIZE_LEVEL mPrvSizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO mPrvSizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;
    private String mFocusMode;
    private boolean mContinuousFocusModeEnabled;
    private boolean mFrontCameraPreviewMirror;
    private boolean mFrontCameraMirror;
    private boolean mRecordingHint;
    private int mResetTouchFocusDelayInMs;
    private boolean mBuiltInFaceBeautyEnabled;
    private FaceBeautySetting mFaceBeautySetting;
    private VIDEO_FILTER_TYPE mVideoFilter = VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE;

    /**
     * The cameras Android reports; when it reports none (an emulator or a test host), the
     * stand-in's simulated back and front cameras, so callers can cycle through them.
     */
    public static int getNumberOfCameras() {
        int count = Camera.getNumberOfCameras();
        return count > 0 ? count : 2;
    }

    public CameraStreamingSetting setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        mPrvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        mPrvSizeRatio = ratio;
        return this;
    }

    public CameraStreamingSetting setFocusMode(String focusMode) {
        mFocusMode = focusMode;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        mContinuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setFrontCameraPreviewMirror(boolean mirror) {
        mFrontCameraPreviewMirror = mirror;
        return this;
    }

    public CameraStreamingSetting setFrontCameraMirror(boolean mirror) {
        mFrontCameraMirror = mirror;
        return this;
    }

    public CameraStreamingSetting setRecordingHint(boolean hint) {
        mRecordingHint = hint;
        return this;
    }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int delayMs) {
        mResetTouchFocusDelayInMs = delayMs;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        mBuiltInFaceBeautyEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        mFaceBeautySetting = setting;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        mVideoFilter = filter;
        return this;
    }

    public VIDEO_FILTER_TYPE getVideoFilter() {
        return mVideoFilter;
    }
}
