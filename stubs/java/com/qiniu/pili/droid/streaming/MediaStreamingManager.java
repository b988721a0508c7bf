// Stand-in for PLDroidMediaStreaming's MediaStreamingManager (Qiniu live push SDK, vendor jar +
// .so, not served here). There is no camera, encoder or RTMP server here, so it only keeps the
// session state and reports StreamingState changes on the main looper, in the SDK's order:
//   prepare -> PREPARING, READY; resume after pause -> PREPARING, READY
//   startStreaming (prepared, not paused, publish URL set) -> CONNECTING, STREAMING, returns true;
//     with no publish URL -> INVALID_STREAMING_URL and false
//   stopStreaming / pause while streaming -> SHUTDOWN
//   switchCamera -> CAMERA_SWITCHED with the camera id (Integer) as extra
// No preview frames, session callbacks or mixer events are produced; nothing after destroy().
// May be called from any thread.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.microphone.AudioMixer;

public class MediaStreamingManager {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final GLSurfaceView mPreview;
    private final AVCodecType mCodecType;

    private volatile StreamingStateChangedListener mStateListener;
    private volatile StreamingSessionListener mSessionListener;
    private volatile StreamingPreviewCallback mPreviewCallback;
    private volatile CameraStreamingSetting mCameraSetting;
    private volatile StreamingProfile mProfile;
    private volatile CameraStreamingSetting.VIDEO_FILTER_TYPE mVideoFilter;
    private volatile boolean mAutoRefreshOverlay;
    private AudioMixer mAudioMixer;

    private volatile boolean mPrepared;
    private volatile boolean mPaused;
    private volatile boolean mStreaming;
    private volatile boolean mDestroyed;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
        mContext = context;
        mPreview = preview;
        mCodecType = codecType;
    }

    public synchronized boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
                                        WatermarkSetting watermarkSetting, StreamingProfile profile) {
        if (mDestroyed) {
            return false;
        }
        mCameraSetting = cameraSetting == null ? new CameraStreamingSetting() : cameraSetting;
        mProfile = profile == null ? new StreamingProfile() : profile;
        mVideoFilter = mCameraSetting.getVideoFilter();
        mPrepared = true;
        report(StreamingState.PREPARING, null);
        report(StreamingState.READY, null);
        return true;
    }

    public synchronized boolean resume() {
        if (mDestroyed || !mPrepared) {
            return false;
        }
        if (mPaused) {
            mPaused = false;
            report(StreamingState.PREPARING, null);
            report(StreamingState.READY, null);
        }
        return true;
    }

    public synchronized void pause() {
        if (mDestroyed) {
            return;
        }
        stopStreaming();
        mPaused = true;
    }

    public synchronized boolean startStreaming() {
        if (mDestroyed || !mPrepared || mPaused) {
            return false;
        }
        if (mStreaming) {
            return true;
        }
        String url = mProfile.getPublishUrl();
        if (url == null || url.isEmpty()) {
            report(StreamingState.INVALID_STREAMING_URL, url);
            return false;
        }
        mStreaming = true;
        report(StreamingState.CONNECTING, null);
        report(StreamingState.STREAMING, null);
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!mStreaming) {
            return false;
        }
        mStreaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public synchronized void destroy() {
        mStreaming = false;
        mPrepared = false;
        mDestroyed = true;
        mMain.removeCallbacksAndMessages(null);
    }

    public synchronized boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facing) {
        if (mDestroyed || !mPrepared || facing == null) {
            return false;
        }
        mCameraSetting.setCameraId(facing.ordinal());
        report(StreamingState.CAMERA_SWITCHED, facing.ordinal());
        return true;
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE filter) {
        mVideoFilter = filter;
    }

    public void setAutoRefreshOverlay(boolean autoRefresh) {
        mAutoRefreshOverlay = autoRefresh;
    }

    /** The simulated camera has no zoom. */
    public int getMaxZoom() {
        return 0;
    }

    public synchronized AudioMixer getAudioMixer() {
        if (mAudioMixer == null) {
            mAudioMixer = new AudioMixer();
        }
        return mAudioMixer;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /** Delivered on the main looper to the listener set at delivery time. */
    private void report(final StreamingState state, final Object extra) {
        mMain.post(() -> {
            StreamingStateChangedListener listener = mStateListener;
            if (!mDestroyed && listener != null) {
                listener.onStateChanged(state, extra);
            }
        });
    }
}
