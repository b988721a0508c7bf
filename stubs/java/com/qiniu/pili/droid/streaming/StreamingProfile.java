// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here):
// push (encoding) settings, stored as given. getVideoEncodingSize derives the landscape encoding
// size from the encoding size level (0..4 = 240, 480, 544, 720, 1088 lines) and the ratio.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * In the Qiniu SDK these settings configure the push session's encoder and connection. In this
 * stub, getPublishUrl and getVideoEncodingSize are the only methods that read them back. The
 * quality, bitrate, orientation, filter, buffer and status settings are stored but have no effect.
 */
public class StreamingProfile {
    private static final int[] ENCODING_HEIGHTS = {240, 480, 544, 720, 1088};

    public enum ENCODING_ORIENTATION {
        LAND
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public enum YuvFilterMode {
        Linear
    }

    public enum BitrateAdjustMode {
        Auto
    }

    public static class StreamStatusConfig {
        public final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class SendingBufferProfile {
        public final float lowThreshold;
        public final float highThreshold;
        public final float durationLimit;
        public final long lowThresholdTimeout;

        public SendingBufferProfile(float lowThreshold, float highThreshold, float durationLimit, long lowThresholdTimeout) {
            this.lowThreshold = lowThreshold;
            this.highThreshold = highThreshold;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    public static class VideoEncodingSize {
        public final int width;
        public final int height;

        public VideoEncodingSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private String mPublishUrl;
    private boolean mQuicEnable;
    private int mVideoQuality;
    private int mEncodingSizeLevel = 1;
    private ENCODING_ORIENTATION mEncodingOrientation = ENCODING_ORIENTATION.LAND;
    private EncoderRCModes mEncoderRCMode = EncoderRCModes.QUALITY_PRIORITY;
    private boolean mFpsControllerEnable;
    private YuvFilterMode mYuvFilterMode = YuvFilterMode.Linear;
    private BitrateAdjustMode mBitrateAdjustMode = BitrateAdjustMode.Auto;
    private int mMinAdaptiveBitrate;
    private int mMaxAdaptiveBitrate;
    private int mAudioQuality;
    private int mPictureStreamingResourceId;
    private StreamStatusConfig mStreamStatusConfig;
    private SendingBufferProfile mSendingBufferProfile;

    /** A null or empty URL clears it; anything else must parse as a URI. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url != null && !url.isEmpty()) {
            new URI(url);
        }
        mPublishUrl = url;
        return this;
    }

    public String getPublishUrl() {
        return mPublishUrl;
    }

    public StreamingProfile setQuicEnable(boolean enable) {
        mQuicEnable = enable;
        return this;
    }

    public StreamingProfile setVideoQuality(int quality) {
        mVideoQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        mEncodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        mEncodingOrientation = orientation;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        mEncoderRCMode = mode;
        return this;
    }

    public StreamingProfile setFpsControllerEnable(boolean enable) {
        mFpsControllerEnable = enable;
        return this;
    }

    public StreamingProfile setYuvFilterMode(YuvFilterMode mode) {
        mYuvFilterMode = mode;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        mBitrateAdjustMode = mode;
        return this;
    }

    public StreamingProfile setVideoAdaptiveBitrateRange(int minBitrate, int maxBitrate) {
        mMinAdaptiveBitrate = minBitrate;
        mMaxAdaptiveBitrate = maxBitrate;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        mAudioQuality = quality;
        return this;
    }

    public StreamingProfile setPictureStreamingResourceId(int resId) {
        mPictureStreamingResourceId = resId;
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        mStreamStatusConfig = config;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        mSendingBufferProfile = profile;
        return this;
    }

    /** Width rounded down to a multiple of 8, e.g. level 1 at 16:9 is 848x480. */
    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        int level = Math.max(0, Math.min(ENCODING_HEIGHTS.length - 1, mEncodingSizeLevel));
        int height = ENCODING_HEIGHTS[level];
        int width = ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3
                ? height * 4 / 3 : height * 16 / 9;
        return new VideoEncodingSize(width / 8 * 8, height);
    }
}
