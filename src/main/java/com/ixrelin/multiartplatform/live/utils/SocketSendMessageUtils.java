/*
 * Builds the JSON text of socket messages for audio and video call requests and for entering or
 * leaving a live room. Every method encodes in two steps. First the nickname, uid, photo and
 * sometimes userType are serialized into a JSON string. That string then becomes the data field of
 * an envelope that also carries a messageType and a status code, and the envelope is serialized
 * again. The methods hold no state, only build and return strings, and can be called in any order.
 */
package com.ixrelin.multiartplatform.live.utils;

import com.ixrelin.multiartplatform.live.entity.SocketBaseEntity;
import com.ixrelin.multiartplatform.live.entity.SocketUserInfoEntity;
import com.ixrelin.multiartplatform.utils.JSONUtils;

public class SocketSendMessageUtils {
    /**
     * 用户申请上线小窗口语音连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveAudioApply(String nickeName, String uid, String photo) {
        // Nickname, photo and uid go into the inner payload; userType is not set here, so it keeps
        // whatever default SocketUserInfoEntity gives it.
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        // The payload is serialized on its own first, so the envelope's data field carries it as
        // JSON text inside a string rather than as a nested object.
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        // Status "0" under "lianmai_audio" marks an apply request. The cancel, agree, refuse and
        // hang-up messages reuse the same type with "1", "3", "4" and "5".
        entity.setMessageType("lianmai_audio");
        entity.setStatus("0");
        entity.setData(infoStr);
        // The second serialization produces the final message text, which is returned without
        // being sent.
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户取消申请连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveAudioCancel(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_audio");
        // "1" is the cancel code; cancel shares its messageType with the apply message, so only
        // the status tells the two apart.
        entity.setStatus("1");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户同意语音连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveAudioAgree(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_audio");
        // Status "3" marks agreement to an audio request and is sent with the same user fields as
        // the apply message.
        entity.setStatus("3");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户拒绝语音连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveAudioRefuse(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_audio");
        // Status "4" marks refusal of an audio request.
        entity.setStatus("4");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }
    /**
     * 用户挂断语音连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @param userType
     * @return
     */
    public static String sendUserHangUpAudioCall(String nickeName, String uid, String photo, String userType) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        // Among the audio messages, only hang-up also sends userType alongside the user fields.
        info.setUserType(userType);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_audio");
        // Status "5" marks hanging up an audio connection.
        entity.setStatus("5");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }
    // 视频连麦
    /**
     * 用户申请上线小窗口视频连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveVideoApply(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        // Video messages use the same status codes as audio under messageType "lianmai_video", so
        // only the type separates a video apply from an audio apply.
        entity.setMessageType("lianmai_video");
        entity.setStatus("0");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户取消申请连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveVideoCancel(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_video");
        // Status "1" cancels a pending video request.
        entity.setStatus("1");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户同意视频连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveVideoAgree(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_video");
        // Status "3" marks agreement to a video request.
        entity.setStatus("3");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户拒绝视频连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @return
     */
    public static String sendUserLiveVideoRefuse(String nickeName, String uid, String photo) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_video");
        // Status "4" marks refusal of a video request.
        entity.setStatus("4");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户挂断视频连麦
     *
     * @param nickeName
     * @param uid
     * @param photo
     * @param userType
     * @return
     */
    public static String sendUserHangUpVideoCall(String nickeName, String uid, String photo, String userType) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        // As with the audio hang-up, this is the only video message that includes userType.
        info.setUserType(userType);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        entity.setMessageType("lianmai_video");
        entity.setStatus("5");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户进入直播间
     *
     * @return
     */
    public static String sendUserJoinLiveRoom(String nickeName, String uid, String photo, String userType) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        // Room entry also carries userType, along with the usual user fields.
        info.setUserType(userType);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        // Entering and leaving both use status "0"; they differ only in messageType,
        // "enterLiveRoom" versus "leaveLiveRoom".
        entity.setMessageType("enterLiveRoom");
        entity.setStatus("0");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }

    /**
     * 用户离开直播间
     *
     * @return
     */
    public static String sendUserLeaveLiveRoom(String nickeName, String uid, String photo, String userType) {
        SocketUserInfoEntity info = new SocketUserInfoEntity();
        info.setNickeName(nickeName);
        info.setPhoto(photo);
        info.setUid(uid);
        info.setUserType(userType);
        String infoStr = JSONUtils.toJsonString(info);
        SocketBaseEntity entity = new SocketBaseEntity();
        // The payload matches the entry message; only the messageType "leaveLiveRoom" differs.
        entity.setMessageType("leaveLiveRoom");
        entity.setStatus("0");
        entity.setData(infoStr);
        return JSONUtils.toJsonString(entity);
    }
}
