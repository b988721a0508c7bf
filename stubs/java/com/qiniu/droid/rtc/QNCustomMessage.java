// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): a custom message received in the room.
package com.qiniu.droid.rtc;

public class QNCustomMessage {
    private final String mMsgId;
    private final String mUserId;
    private final String mContent;

    public QNCustomMessage(String msgId, String userId, String content) {
        mMsgId = msgId;
        mUserId = userId;
        mContent = content;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getContent() {
        return mContent;
    }
}
