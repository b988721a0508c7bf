/*
 * Generic wrapper for the red-packet list responses. The caller's T types data, while the counts,
 * the remaining money and the url stay strings as sent, so any arithmetic on them needs parsing
 * first. Nothing here fills in defaults, so an unset field reads as null.
 */
package com.ixrelin.multiartplatform.entity;

/**
 * Outer layer of the red-packet lists: the rows in data plus the packet totals and its share url.
 */
public class OutLayerRedInfoBean<T> {

    /**
     * The wrapper never looks inside data; only the code that builds or parses the bean decides
     * what T is.
     */
    private T data;
    private String total_count;
    private String remain_count;
    private String remain_money;
    private String url;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(String remain_count) {
        this.remain_count = remain_count;
    }

    public String getRemain_money() {
        return remain_money;
    }

    public void setRemain_money(String remain_money) {
        this.remain_money = remain_money;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
