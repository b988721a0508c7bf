// Stand-in for PLDroidPlayer's PLVideoTextureView (Qiniu player, vendor jar + .so, not served
// here): a FrameLayout holding a TextureView, with no decoder behind it. start() on a set path
// reports onInfo(MEDIA_INFO_VIDEO_RENDERING_START) (the first frame) and hides the buffering
// indicator; with no path it reports onError(ERROR_CODE_OPEN_FAILED). Callbacks are posted on the
// main looper; none come after stopPlayback(). No frames, bitrate or fps are produced.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private View mBufferingIndicator;
    /**
     * Kept but never applied: the TextureView always fills this view, whereas the real view scales
     * or crops the video by this aspect-ratio mode.
     */
    private int mDisplayAspectRatio;
    /**
     * Never read here, while the real player takes its decoding and buffering settings from these
     * options.
     */
    private AVOptions mAVOptions;
    private PLOnInfoListener mOnInfoListener;
    /**
     * Only the info and error listeners are ever called; the real player also reports size
     * changes, buffering progress and completion through these.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnVideoFrameListener mOnVideoFrameListener;
    private PLOnAudioFrameListener mOnAudioFrameListener;
    private String mVideoPath;
    /**
     * Stored only: playback never ends here, so nothing restarts, unlike the real player, which
     * loops the stream.
     */
    private boolean mLooping;
    private boolean mPlaying;
    private boolean mFirstFrameShown;

    public PLVideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addView(new TextureView(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setDisplayAspectRatio(int ratio) {
        mDisplayAspectRatio = ratio;
    }

    public void setAVOptions(AVOptions options) {
        mAVOptions = options;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        mOnVideoFrameListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        mOnAudioFrameListener = listener;
    }

    public void setVideoPath(String path) {
        mMain.removeCallbacksAndMessages(null);
        mVideoPath = path;
        mPlaying = false;
        mFirstFrameShown = false;
        showBuffering(path != null && !path.isEmpty());
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void start() {
        if (mVideoPath == null || mVideoPath.isEmpty()) {
            mMain.post(() -> {
                showBuffering(false);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                }
            });
            return;
        }
        mPlaying = true;
        if (mFirstFrameShown) {
            return;
        }
        mFirstFrameShown = true;
        final String path = mVideoPath;
        mMain.post(() -> {
            if (!mPlaying || !path.equals(mVideoPath)) {
                return;
            }
            showBuffering(false);
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    public void pause() {
        mPlaying = false;
    }

    public void stopPlayback() {
        mMain.removeCallbacksAndMessages(null);
        mPlaying = false;
        mFirstFrameShown = false;
        mVideoPath = null;
        showBuffering(false);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getVideoBitrate() {
        return 0L;
    }

    public int getVideoFps() {
        return 0;
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
