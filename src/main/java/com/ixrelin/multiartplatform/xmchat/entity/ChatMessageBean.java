package com.ixrelin.multiartplatform.xmchat.entity;

/**
 * One chat message, from the record list or a websocket frame (parsed with Gson). All server
 * values are strings: msg_type "1" text, "2" picture, "3" voice (time = seconds), "4" video; self
 * "1" = sent by this user; to_record_id &gt; 0 marks a reply to that message. type is the frame kind
 * of a websocket push ("1" carries client_id). isPlay and isLastLookPosition are local view state.
 * Java with getters, as ClassChatAdapter and the chat screens call getX()/setX().
 */
public class ChatMessageBean {
    /**
     * Every field starts as "". Gson keeps that default for an absent key, but an explicit JSON
     * null sets null.
     */
    private String id = "";
    private String uid = "";
    /**
     * Set only on a type "1" frame; the chat callbacks store it as strClientId and bind with it.
     */
    private String client_id = "";
    /**
     * The frame kind of a socket push ("1".."6" in the chat callbacks), separate from msg_type.
     */
    private String type = "";
    private String avatar = "";
    private String nickname = "";
    private String msg = "";
    private String msg_type = "";
    /**
     * Voice length in seconds, as text; it must be parsed before any arithmetic.
     */
    private String time = "";
    private String create_time = "";
    /**
     * Compared as text: "1" is the user's own message, anything else is another user's.
     */
    private String self = "";
    private String is_teacher = "";
    private String is_read = "";
    private String is_recall = "";
    private String to_uid = "";
    private String to_type = "";
    private String to_nickname = "";
    /**
     * Not a reply unless it parses to a number above 0. The default "" is not a reply.
     */
    private String to_record_id = "";
    /** The voice message is playing now. */
    private boolean isPlay = false;
    /** The list is scrolled back to this message, where the user last read. */
    private boolean isLastLookPosition = false;

    /**
     * Gson fills the fields directly; the getters and setters serve the adapter and the screens.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(String is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_recall() {
        return is_recall;
    }

    public void setIs_recall(String is_recall) {
        this.is_recall = is_recall;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getTo_type() {
        return to_type;
    }

    public void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getTo_record_id() {
        return to_record_id;
    }

    public void setTo_record_id(String to_record_id) {
        this.to_record_id = to_record_id;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isLastLookPosition() {
        return isLastLookPosition;
    }

    public void setLastLookPosition(boolean lastLookPosition) {
        isLastLookPosition = lastLookPosition;
    }
}
