package com.mirinor.baselibrary.entity;

/**
 * The common response envelope: msgCode 0 means success, msg carries the server's message.
 */
public class V2SimpleResponse {

    /**
     * This stays 0 when the JSON has no msgCode field, which therefore reads as success.
     */
    public int msgCode;

    public String msg;
}
