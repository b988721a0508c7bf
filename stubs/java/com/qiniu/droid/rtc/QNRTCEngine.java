// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): the RTC engine.
// There is no camera, microphone, renderer or media server here, so this engine only keeps the
// room and track state and reports, on the main looper and in the order the SDK does:
//   joinRoom      -> onRoomStateChanged(CONNECTING), then onRoomStateChanged(CONNECTED)
//                    (an empty token -> onError(10001) and the room stays IDLE)
//   publishTracks -> onLocalPublished(tracks) while in the room, else onError(20500)
//   subscribeTracks -> onSubscribed(userId, tracks); createMergeJob -> onCreateMergeJobSuccess(id)
//   switchCamera  -> callback.onCameraSwitchDone(isFront); leaveRoom -> onRoomLeft()
// No remote user ever joins, so getUserList() stays empty and sendMessage reaches nobody.
// Nothing is reported after destroy().
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QNRTCEngine {
    private static final int ERROR_TOKEN_INVALID = 10001;
    private static final int ERROR_PUBLISH_FAIL = 20500;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final QNRTCSetting mSetting;
    private final QNRTCEngineEventListener mListener;

    private volatile boolean mDestroyed;
    private volatile QNRoomState mRoomState = QNRoomState.IDLE;
    private String mUserId;
    private final List<QNTrackInfo> mPublished = new ArrayList<>();
    private final List<QNTrackInfo> mSubscribed = new ArrayList<>();
    private final Map<String, QNMergeJob> mMergeJobs = new HashMap<>();
    private final Map<String, List<QNMergeTrackOption>> mMergeLayouts = new HashMap<>();
    private boolean mCapturing;
    private boolean mFrontCamera;
    private boolean mAutoSubscribe = true;
    private boolean mStatisticsEnabled;
    private QNBeautySetting mBeautySetting;

    private QNRTCEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        mContext = context;
        mSetting = setting == null ? new QNRTCSetting() : setting;
        mListener = listener;
        mFrontCamera = mSetting.getCameraID() != QNRTCSetting.CAMERA_FACING_ID.BACK;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        return new QNRTCEngine(context, setting, listener);
    }

    public void joinRoom(String roomToken) {
        joinRoom(roomToken, null);
    }

    public void joinRoom(final String roomToken, String userData) {
        if (roomToken == null || roomToken.trim().isEmpty()) {
            post(() -> {
                if (mListener != null) {
                    mListener.onError(ERROR_TOKEN_INVALID, "room token is empty");
                }
            });
            return;
        }
        post(() -> {
            if (mRoomState != QNRoomState.IDLE) {
                return; // already joining or in the room
            }
            mUserId = userIdOf(roomToken);
            setRoomState(QNRoomState.CONNECTING);
            post(() -> {
                if (mRoomState == QNRoomState.CONNECTING) {
                    setRoomState(QNRoomState.CONNECTED);
                }
            });
        });
    }

    public void leaveRoom() {
        post(() -> {
            if (mRoomState == QNRoomState.IDLE) {
                return;
            }
            mRoomState = QNRoomState.IDLE;
            mPublished.clear();
            mSubscribed.clear();
            if (mListener != null) {
                mListener.onRoomLeft();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mMain.removeCallbacksAndMessages(null);
        mRoomState = QNRoomState.IDLE;
        mCapturing = false;
        mPublished.clear();
        mSubscribed.clear();
        mMergeJobs.clear();
        mMergeLayouts.clear();
    }

    public QNRoomState getRoomState() {
        return mRoomState;
    }

    public List<String> getUserList() {
        return new ArrayList<>();
    }

    public QNTrackInfoBuilder createTrackInfoBuilder() {
        return new QNTrackInfoBuilder();
    }

    /**
     * Only sets a flag that nothing else reads; the SDK's startCapture opens the camera and
     * microphone, and no frames are produced here.
     */
    public void startCapture() {
        mCapturing = true;
    }

    public void stopCapture() {
        mCapturing = false;
    }

    public void publishTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList == null || trackInfoList.isEmpty()) {
            return;
        }
        final List<QNTrackInfo> tracks = new ArrayList<>(trackInfoList);
        post(() -> {
            if (!inRoom()) {
                if (mListener != null) {
                    mListener.onError(ERROR_PUBLISH_FAIL, "publish failed: not in a room");
                }
                return;
            }
            for (QNTrackInfo track : tracks) {
                track.setUserId(mUserId);
                if (!mPublished.contains(track)) {
                    mPublished.add(track);
                }
            }
            if (mListener != null) {
                mListener.onLocalPublished(tracks);
            }
        });
    }

    public void unPublishTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList == null) {
            return;
        }
        final List<QNTrackInfo> tracks = new ArrayList<>(trackInfoList);
        post(() -> mPublished.removeAll(tracks));
    }

    public void subscribeTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList == null || trackInfoList.isEmpty()) {
            return;
        }
        final List<QNTrackInfo> tracks = new ArrayList<>(trackInfoList);
        post(() -> {
            if (!inRoom()) {
                return;
            }
            for (QNTrackInfo track : tracks) {
                if (!mSubscribed.contains(track)) {
                    mSubscribed.add(track);
                }
            }
            if (mListener != null) {
                mListener.onSubscribed(tracks.get(0).getUserId(), tracks);
            }
        });
    }

    public void unSubscribeTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList == null) {
            return;
        }
        final List<QNTrackInfo> tracks = new ArrayList<>(trackInfoList);
        post(() -> mSubscribed.removeAll(tracks));
    }

    /**
     * Stored but never read, so nothing is subscribed automatically here, while the SDK subscribes
     * to remote tracks by itself when this is on.
     */
    public void setAutoSubscribe(boolean autoSubscribe) {
        mAutoSubscribe = autoSubscribe;
    }

    public boolean muteLocalVideo(final boolean muted) {
        post(() -> {
            for (QNTrackInfo track : mPublished) {
                if (track.isVideo()) {
                    track.setMuted(muted);
                }
            }
        });
        return true;
    }

    /**
     * Always succeeds by flipping the remembered facing, so onCameraSwitchError is never called by
     * this stub, unlike the SDK, which reports it when the switch fails.
     */
    public void switchCamera(final QNCameraSwitchResultCallback callback) {
        post(() -> {
            mFrontCamera = !mFrontCamera;
            if (callback != null) {
                callback.onCameraSwitchDone(mFrontCamera);
            }
        });
    }

    /**
     * The setting is kept but never applied because no video frames exist here; in the SDK it
     * changes the smoothing, whitening and reddening of the captured local video.
     */
    public void setBeauty(QNBeautySetting setting) {
        mBeautySetting = setting;
    }

    /**
     * Only sets a flag: onStatisticsUpdated and onRemoteStatisticsUpdated are never called by this
     * stub, whereas the SDK starts reporting track statistics through them once this is called.
     */
    public void enableStatistics() {
        mStatisticsEnabled = true;
    }

    /** userIds null sends to everybody in the room; nobody else is in this stand-in's room. */
    public void sendMessage(List<String> userIds, String msgId, String content) {
    }

    public void createMergeJob(final QNMergeJob job) {
        if (job == null) {
            return;
        }
        post(() -> {
            mMergeJobs.put(job.getMergeJobId(), job);
            if (mListener != null) {
                mListener.onCreateMergeJobSuccess(job.getMergeJobId());
            }
        });
    }

    /** A null job id addresses the room's default merge stream. */
    public void setMergeStreamLayouts(List<QNMergeTrackOption> options, final String mergeJobId) {
        if (options == null) {
            return;
        }
        final List<QNMergeTrackOption> copy = new ArrayList<>(options);
        post(() -> {
            List<QNMergeTrackOption> layout = layoutOf(mergeJobId);
            for (QNMergeTrackOption option : copy) {
                removeTrack(layout, option.getTrackId());
                layout.add(option);
            }
        });
    }

    public void removeMergeStreamLayouts(List<QNMergeTrackOption> options, final String mergeJobId) {
        if (options == null) {
            return;
        }
        final List<QNMergeTrackOption> copy = new ArrayList<>(options);
        post(() -> {
            List<QNMergeTrackOption> layout = layoutOf(mergeJobId);
            for (QNMergeTrackOption option : copy) {
                removeTrack(layout, option.getTrackId());
            }
        });
    }

    public void stopMergeStream(final String mergeJobId) {
        post(() -> {
            mMergeJobs.remove(mergeJobId);
            mMergeLayouts.remove(mergeJobId);
        });
    }

    private boolean inRoom() {
        return mRoomState == QNRoomState.CONNECTED || mRoomState == QNRoomState.RECONNECTED;
    }

    private void setRoomState(QNRoomState state) {
        mRoomState = state;
        if (mListener != null) {
            mListener.onRoomStateChanged(state);
        }
    }

    private List<QNMergeTrackOption> layoutOf(String mergeJobId) {
        List<QNMergeTrackOption> layout = mMergeLayouts.get(mergeJobId);
        if (layout == null) {
            layout = new ArrayList<>();
            mMergeLayouts.put(mergeJobId, layout);
        }
        return layout;
    }

    private static void removeTrack(List<QNMergeTrackOption> layout, String trackId) {
        for (int i = layout.size() - 1; i >= 0; i--) {
            String id = layout.get(i).getTrackId();
            if (id == null ? trackId == null : id.equals(trackId)) {
                layout.remove(i);
            }
        }
    }

    /**
     * A room token is "accessKey:sign:base64url(json)" with the user id in the json; a token of
     * another shape leaves the local user id unknown (null).
     */
    private static String userIdOf(String roomToken) {
        String[] parts = roomToken.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] json = Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP);
            String userId = new JSONObject(new String(json, "UTF-8")).optString("userId", "");
            return userId.isEmpty() ? null : userId;
        } catch (Exception e) {
            return null;
        }
    }

    private void post(final Runnable r) {
        if (mDestroyed) {
            return;
        }
        mMain.post(() -> {
            if (!mDestroyed) {
                r.run();
            }
        });
    }
}
