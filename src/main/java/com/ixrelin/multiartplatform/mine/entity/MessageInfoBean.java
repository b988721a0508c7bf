package com.ixrelin.multiartplatform.mine.entity;

/**
 * 消息
 * is_read "0" = unread; url (if any) is opened instead of showing content.
 * Java with getters because Kotlin callers use getId().
 */
public class MessageInfoBean {
    private String id;
    private String title;
    private String content;
    private String url;
    private String add_time;
    private String is_read;

    /**
     * Empty instance; every field stays null until set.
     */
    public MessageInfoBean() {
    }

    // Local entries built on the client (title and link only)
    public MessageInfoBean(String title, String url) {
        // id, content, add_time and is_read stay null for these entries, so they never match the
        // unread value "0".
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * is_read is text, not a Boolean; compare it with "0" rather than parsing it.
     */
    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
