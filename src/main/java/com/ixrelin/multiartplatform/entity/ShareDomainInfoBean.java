package com.ixrelin.multiartplatform.entity;

/**
 * Share settings from the server: the base url for share links (senior), the share id, and which
 * WeChat mini program build to open (mini_wx_app).
 */
public class ShareDomainInfoBean {

    /**
     * Share links are built on senior; it is null when the key is missing, so check before joining
     * paths.
     */
    private String senior;
    private String mcn;
    private String share_id;
    private String mini_wx_app;

    public String getSenior() {
        return senior;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    /**
     * Passed on as sent to pick the mini program build.
     */
    public String getMini_wx_app() {
        return mini_wx_app;
    }

    public void setMini_wx_app(String mini_wx_app) {
        this.mini_wx_app = mini_wx_app;
    }

    public String getMcn() {
        return mcn;
    }

    public void setMcn(String mcn) {
        this.mcn = mcn;
    }
}
