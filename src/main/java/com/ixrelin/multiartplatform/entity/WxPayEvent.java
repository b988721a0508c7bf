/*
 * Holds two strings, a pay message type and its content, set together in the constructor and
 * readable or replaceable one at a time through plain getters and setters.
 */
package com.ixrelin.multiartplatform.entity;

public class WxPayEvent {

    private String payMsgType;
    private String payMsgContent;

    public WxPayEvent(String payMsgType, String payMsgContent) {
        this.payMsgType = payMsgType;
        this.payMsgContent = payMsgContent;
    }

    public String getPayMsgContent() {
        return payMsgContent;
    }

    public void setPayMsgContent(String payMsgContent) {
        this.payMsgContent = payMsgContent;
    }

    public String getPayMsgType() {
        return payMsgType;
    }

    public void setPayMsgType(String payMsgType) {
        this.payMsgType = payMsgType;
    }
}
