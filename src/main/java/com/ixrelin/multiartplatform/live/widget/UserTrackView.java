package com.ixrelin.multiartplatform.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrelin.multiartplatform.R;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Window of one room member in the live room: it holds the member's audio / video tracks (handed
 * out by TrackWindowMgr) and shows who it is and what is on (camera, microphone only, muted). The
 * background comes from getLayout() (UserTrackViewFullScreen uses the full-screen layout); the
 * labels are added in code. The RTC stand-in renders no video, so only the labels show.
 */
public class UserTrackView extends FrameLayout {

    /**
     * Tracks hold no duplicates and no nulls; addTracks() filters both.
     */
    private final List<QNTrackInfo> mTracks = new ArrayList<>();
    private String mUserId;
    private TextView mTvUser;
    private TextView mTvState;

    public UserTrackView(Context context) {
        super(context);
        init(context);
    }

    public UserTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout inflated as the window background. */
    protected int getLayout() {
        return R.layout.xmchat_user_tracks_view;
    }

    private void init(Context context) {
        int layout = getLayout();
        // A subclass may return 0 to skip the background. The labels are added after it, so in
        // this FrameLayout they draw on top.
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
        // 6dp in pixels for this screen, e.g. 18px at density 3.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        mTvUser = new TextView(context);
        mTvUser.setTextColor(0xFFFFFFFF);
        mTvUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvUser.setPadding(pad, pad, pad, pad);
        addView(mTvUser, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        mTvState = new TextView(context);
        mTvState.setTextColor(0xFFFFFFFF);
        mTvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // With no member yet the window counts as free, so the user label is empty and the state
        // label is GONE.
        refresh();
    }

    /** Member shown here, null while the window is free. */
    public String getUserId() {
        return mUserId;
    }

    /** True while no member is shown. */
    public boolean isFree() {
        // Both must hold: a window that still has tracks is taken even if its user id is null.
        return mUserId == null && mTracks.isEmpty();
    }

    /** Tracks shown here (a copy). */
    public List<QNTrackInfo> getTracks() {
        return new ArrayList<>(mTracks);
    }

    /** Shows userId with the given tracks instead of whatever was shown. */
    public void setUserTrackInfo(String userId, List<QNTrackInfo> trackInfoList) {
        mUserId = userId;
        mTracks.clear();
        addTracks(trackInfoList);
    }

    /** More tracks of the member shown. */
    public void addTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList != null) {
            for (QNTrackInfo track : trackInfoList) {
                // Duplicates are judged by equals(), so a repeated publish of the same track
                // leaves one entry.
                if (track != null && !mTracks.contains(track)) {
                    mTracks.add(track);
                }
            }
        }
        refresh();
    }

    /** Tracks the member stopped publishing; true when the window has no track left. */
    public boolean removeTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList != null) {
            // Tracks not held here are ignored. The user id stays even when no track is left; the
            // return value tells the caller to free the window.
            mTracks.removeAll(trackInfoList);
        }
        refresh();
        return mTracks.isEmpty();
    }

    /** Frees the window. */
    public void clear() {
        mUserId = null;
        mTracks.clear();
        refresh();
    }

    /** Releases the window for good (activity destroyed). */
    public void dispose() {
        clear();
    }

    /** Shows the current member and the state of their tracks (muted ones count as off). */
    public void refresh() {
        // Guards calls made before init() has created both labels.
        if (mTvUser == null || mTvState == null) {
            return;
        }
        mTvUser.setText(mUserId == null ? "" : mUserId);
        boolean video = false;
        boolean audio = false;
        for (QNTrackInfo track : mTracks) {
            // Muted tracks count as off; a track that is neither video nor audio changes nothing.
            if (track.isMuted()) {
                continue;
            }
            if (track.isVideo()) {
                video = true;
            } else if (track.isAudio()) {
                audio = true;
            }
        }
        String state;
        // Checked first so a free window shows no state text. A member whose tracks are all muted
        // falls through to the last branch.
        if (isFree()) {
            state = "";
        } else if (video) {
            // Video without live audio shows the muted variant.
            state = audio ? "视频通话中" : "视频通话中（已静音）";
        } else if (audio) {
            state = "语音通话中";
        } else {
            state = "已关闭摄像头和麦克风";
        }
        mTvState.setText(state);
        mTvState.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
