/*
 * Carries one nullable Boolean refresh flag, set in the constructor and changeable through its
 * setter, for code that passes it between components.
 */
package com.ixrelin.multiartplatform.entity;

/**
 * 刷新内容
 * 实体类
 */

public class ContentRefreshEvent {
    private Boolean isRefresh;

    public ContentRefreshEvent(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public Boolean getRefresh() {
        return isRefresh;
    }

    public void setRefresh(Boolean refresh) {
        isRefresh = refresh;
    }
}
