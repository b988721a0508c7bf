package com.ixrelin.v6.mine.entity;

/**
 * A menu entry of the V6 user centre. type "0" puts it in the top row, "1" in the list below;
 * url is what the entry opens. Java with getters, as the adapters call getMname() and
 * getIcon_url().
 */
public class UserCenterMenuListV6Bean {
    private String mname = "";
    private String icon_url = "";
    private String url = "";
    private String type = "";

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
