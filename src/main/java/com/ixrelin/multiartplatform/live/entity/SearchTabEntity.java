/*
 * Plain holder for one saved search entry, carrying only the searched text.
 */
package com.ixrelin.multiartplatform.live.entity;

/**
 * 搜索记录的实体
 */

public class SearchTabEntity {
    private String search_name;

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }
}
