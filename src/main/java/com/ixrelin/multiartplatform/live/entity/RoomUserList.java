/*
 * Keeps a live room's users and their published tracks for the merged-stream layout. The room
 * callbacks feed the on... methods, which find users by a linear search on user id.
 * getRtcVideoTracks and getRtcAudioTracks then flatten the current state into fresh lists.
 * Removing a user drops their tracks with them, since the tracks are held on the RTCUser.
 */
package com.ixrelin.multiartplatform.live.entity;

import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The users of a live room and their published tracks, in join order, for the merged-stream
 * layout. Publishing tracks for an unknown user adds that user.
 */
public class RoomUserList {
    private final List<RTCUser> users = new ArrayList<>();

    public int size() {
        return users.size();
    }

    public RTCUser getRoomUserByPosition(int position) {
        // Out-of-range positions give null instead of throwing: with two users, position 2 or -1
        // returns null.
        if (position < 0 || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public RTCUser getRoomUserById(String userId) {
        for (RTCUser user : users) {
            if (Objects.equals(user.getUserId(), userId)) {
                return user;
            }
        }
        return null;
    }

    public void onUserJoined(String userId, String userData) {
        RTCUser user = getRoomUserById(userId);
        // A repeated join keeps the user's place in the list and only replaces userData.
        if (user == null) {
            user = new RTCUser(userId);
            users.add(user);
        }
        user.setUserData(userData);
    }

    public void onUserLeft(String userId) {
        RTCUser user = getRoomUserById(userId);
        if (user != null) {
            users.remove(user);
        }
    }

    public void onTracksPublished(String userId, List<QNTrackInfo> tracks) {
        if (userId == null || tracks == null) {
            return;
        }
        RTCUser user = getRoomUserById(userId);
        if (user == null) {
            user = new RTCUser(userId);
            users.add(user);
        }
        for (QNTrackInfo track : tracks) {
            if (track == null) {
                continue;
            }
            // A user holds one audio track, so a new audio publish replaces the last one. Video
            // tracks are appended unless the same track is already there, so a repeated publish
            // adds nothing.
            if (track.getTrackKind() == QNTrackKind.AUDIO) {
                user.setAudioTrack(new UserTrack(track));
            } else if (findTrack(user.getVideoTracks(), track) == null) {
                user.getVideoTracks().add(new UserTrack(track));
            }
        }
    }

    public void onTracksUnPublished(String userId, List<QNTrackInfo> tracks) {
        RTCUser user = getRoomUserById(userId);
        // Unlike publishing, unpublishing for an unknown user does nothing and creates no user.
        if (user == null || tracks == null) {
            return;
        }
        for (QNTrackInfo track : tracks) {
            if (track == null) {
                continue;
            }
            // Each track is matched against both the audio track and the video list, since its
            // kind is not checked here.
            UserTrack audio = user.getAudioTrack();
            if (audio != null && isSameTrack(audio, track)) {
                user.setAudioTrack(null);
            }
            UserTrack video = findTrack(user.getVideoTracks(), track);
            if (video != null) {
                user.getVideoTracks().remove(video);
            }
        }
    }

    /** The video tracks of all users, users in join order. */
    public List<UserTrack> getRtcVideoTracks() {
        // Users come in list order and each user's tracks in publish order: A with v1 and v2, then
        // B with v3, gives [v1, v2, v3].
        List<UserTrack> result = new ArrayList<>();
        for (RTCUser user : users) {
            result.addAll(user.getVideoTracks());
        }
        return result;
    }

    /** The audio tracks of all users that have one. */
    public List<UserTrack> getRtcAudioTracks() {
        List<UserTrack> result = new ArrayList<>();
        for (RTCUser user : users) {
            if (user.getAudioTrack() != null) {
                result.add(user.getAudioTrack());
            }
        }
        return result;
    }

    private static UserTrack findTrack(List<UserTrack> tracks, QNTrackInfo info) {
        for (UserTrack track : tracks) {
            if (isSameTrack(track, info)) {
                return track;
            }
        }
        return null;
    }

    /** The same track info object, or one with the same (non-null) track id. */
    private static boolean isSameTrack(UserTrack track, QNTrackInfo info) {
        return track.getTrackInfo() == info
                || (info.getTrackId() != null && info.getTrackId().equals(track.getTrackId()));
    }
}
