package com.ixrelin.multiartplatform.entity;

/**
 * Latest app version from the server: version, change text, apk download url, download page url
 * and whether the update is forced ("1").
 */
public class VersionUpdateInfoBean {

    /**
     * A string as sent; compare versions by their numbers, since as text "10" sorts before "9".
     */
    private String main_version;
    private String content;
    private String apk_url;
    private String url;
    /**
     * "1" forces the update; any other value, null included, means optional.
     */
    private String is_force;

    public String getMain_version() {
        return main_version;
    }

    public void setMain_version(String main_version) {
        this.main_version = main_version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
