// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served here): the standard
// player view. It renders no video: it is a FrameLayout holding the URL and title it is given,
// a thumb slot, a title line and back, start and full-screen buttons as child views, and it keeps
// the player's state (normal, playing, paused, full screen) with GSYVideoManager, calling the
// VideoAllCallBack for the steps it takes.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.lib.R;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class StandardGSYVideoPlayer extends GSYVideoView {

    private static final int STATE_NORMAL = CURRENT_STATE_NORMAL;
    private static final int STATE_PLAYING = CURRENT_STATE_PLAYING;
    private static final int STATE_PAUSE = CURRENT_STATE_PAUSE;

    private String url;
    private String title;
    private boolean cache;
    private int state = STATE_NORMAL;
    private boolean fullscreen;

    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;
    private boolean showFullAnimation = true;

    private FrameLayout thumbContainer;
    private View thumbImageView;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView startButton;
    private ImageView fullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = dp(40);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setId(R.id.back);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitFullscreen();
                }
            }
        });
        top.addView(backButton, new LinearLayout.LayoutParams(size, size));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setSingleLine(true);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /** Sets the video; returns false without a URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cache = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title == null ? "" : title);
        if (state != STATE_NORMAL) {
            onVideoReset();
        }
        return url != null && url.length() > 0;
    }

    /** Starts "playback" of the URL set by setUp (the one playing before is reset). */
    public void startPlayLogic() {
        // The stub goes straight to playing and calls only onStartPrepared. The library prepares
        // the media asynchronously and reports onPrepared later, a callback this stub never calls.
        if (url == null || url.length() == 0) {
            callback(Event.PLAY_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        callback(Event.START_PREPARED);
        setState(STATE_PLAYING);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) {
            setState(STATE_PLAYING);
        }
    }

    /** Back to the initial state: stopped, thumb shown. */
    public void onVideoReset() {
        GSYVideoManager.instance().clearCurrent(this);
        setState(STATE_NORMAL);
    }

    public void release() {
        onVideoReset();
        if (fullscreen) {
            quitFullscreen();
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        // Only stored: this stub never reports progress, unlike the library, which calls this
        // listener as playback advances.
        this.progressListener = listener;
    }

    /** Whether touch gestures (seek, volume, light) are on in the small player. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        // This flag, and the full-screen touch and animation flags below, are only stored and
        // never read here. In the library they turn the seek, volume and brightness gestures and
        // the full-screen animation on or off.
        this.touchWiget = isTouchWiget;
    }

    /** Whether touch gestures are on in full screen. */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.touchWigetFull = isTouchWigetFull;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /** Marks this player as the full-screen one (left by back or GSYVideoManager.backFromWindowFull). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only a flag is set, and the same view is returned with the context and bar arguments
        // ignored. The library builds a separate full-screen player in the window and returns that
        // new view instead.
        if (!fullscreen) {
            fullscreen = true;
            GSYVideoManager.instance().setFullscreen(this);
            callback(Event.ENTER_FULLSCREEN);
        }
        return this;
    }

    /** Follows a rotation: landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullscreen) {
            quitFullscreen();
        }
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateViews();
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    /** Whether the player is playing now (used by GSYVideoManager). */
    public boolean isInPlayingState() {
        return state == STATE_PLAYING;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Leaves full screen (used by the back button and GSYVideoManager). */
    public void quitFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        GSYVideoManager.instance().setFullscreen(null);
        callback(Event.QUIT_FULLSCREEN);
    }

    private void clickStartIcon() {
        if (state == STATE_NORMAL) {
            callback(Event.CLICK_START_ICON);
            startPlayLogic();
        } else if (state == STATE_PLAYING) {
            callback(fullscreen ? Event.CLICK_STOP_FULLSCREEN : Event.CLICK_STOP);
            onVideoPause();
        } else {
            callback(fullscreen ? Event.CLICK_RESUME_FULLSCREEN : Event.CLICK_RESUME);
            onVideoResume();
        }
    }

    private void setState(int newState) {
        state = newState;
        updateViews();
    }

    private void updateViews() {
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        thumbContainer.setVisibility(state == STATE_NORMAL ? VISIBLE : INVISIBLE);
    }

    private enum Event {
        START_PREPARED, PLAY_ERROR, CLICK_START_ICON, CLICK_STOP, CLICK_STOP_FULLSCREEN, CLICK_RESUME,
        CLICK_RESUME_FULLSCREEN, ENTER_FULLSCREEN, QUIT_FULLSCREEN
    }

    private void callback(Event event) {
        VideoAllCallBack cb = videoAllCallBack;
        if (cb == null) {
            return;
        }
        switch (event) {
            case START_PREPARED:
                cb.onStartPrepared(url, title, this);
                break;
            case PLAY_ERROR:
                cb.onPlayError(url, title, this);
                break;
            case CLICK_START_ICON:
                cb.onClickStartIcon(url, title, this);
                break;
            case CLICK_STOP:
                cb.onClickStop(url, title, this);
                break;
            case CLICK_STOP_FULLSCREEN:
                cb.onClickStopFullscreen(url, title, this);
                break;
            case CLICK_RESUME:
                cb.onClickResume(url, title, this);
                break;
            case CLICK_RESUME_FULLSCREEN:
                cb.onClickResumeFullscreen(url, title, this);
                break;
            case ENTER_FULLSCREEN:
                cb.onEnterFullscreen(url, title, this);
                break;
            case QUIT_FULLSCREEN:
                cb.onQuitFullscreen(url, title, this);
                break;
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
