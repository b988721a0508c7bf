package com.ixrelin.multiartplatform.live.entity;

/**
 * A student in the teacher's live room, with the state of a call with them: asked to call
 * (apply), in a call (calling), and whether it is a voice or a video call. The four flags are
 * public, as the agree listeners set them as fields (apply = true) while the live screen uses the
 * getters and setters (isApply = true); both reach the same value.
 */
public class StudentListBean {
    /**
     * uid, nickName and photo start as "" and are null only if a setter passes null.
     */
    private String uid = "";
    private String nickName = "";
    private String photo = "";
    /**
     * All flags start false: a newly listed student has no call.
     */
    public boolean apply = false;
    public boolean calling = false;
    public boolean audioCall = false;
    public boolean videoCall = false;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Getter and field read the same boolean, so setting it either way is seen by both.
     */
    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public boolean isAudioCall() {
        return audioCall;
    }

    public void setAudioCall(boolean audioCall) {
        this.audioCall = audioCall;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }
}
