package com.ixrelin.multiartplatform.home.entity;

import java.util.List;

/**
 * 成长记录（打卡视频记录）
 * video_url holds several URLs joined by ','; contentList is filled on the client from it, one
 * VideoDataBean per URL. Java with getters because Kotlin callers use getContentList()/getVideo_url().
 */
public class ChengZhangRecordDataBean {
    private String create_time;
    private String day;
    private String school_name;
    /**
     * This holds several URLs joined by ','; splitting it on ',' gives one VideoDataBean per URL
     * for contentList, in the same order.
     */
    private String video_url;
    /**
     * This stays null until the client fills it from video_url, so check it before use.
     */
    private List<VideoDataBean> contentList;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public List<VideoDataBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<VideoDataBean> contentList) {
        this.contentList = contentList;
    }
}
