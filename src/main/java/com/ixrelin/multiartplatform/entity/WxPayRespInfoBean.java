package com.ixrelin.multiartplatform.entity;

/**
 * WeChat Pay response forwarded as JSON in a WxPayEvent; errCode 0 paid, -1 failed, -2 cancelled.
 */
public class WxPayRespInfoBean {

    /**
     * An int, so a missing errCode reads as 0, the same as paid.
     */
    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
