package com.ixrelin.multiartplatform.live.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user in the RTC room as the merge layout sees them: the user data given when joining, the
 * audio track (null until published) and the video tracks in publish order.
 */
public class RTCUser {
    /**
     * The user's identity: RoomUserList finds users by it.
     */
    private final String userId;
    private String userData;
    private UserTrack audioTrack;
    private final List<UserTrack> videoTracks = new ArrayList<>();

    public RTCUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public UserTrack getAudioTrack() {
        return audioTrack;
    }

    /**
     * One audio track per user: a new one replaces the old, and null clears it.
     */
    public void setAudioTrack(UserTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    /**
     * Returns the live list itself: RoomUserList adds and removes video tracks through it.
     */
    public List<UserTrack> getVideoTracks() {
        return videoTracks;
    }
}
