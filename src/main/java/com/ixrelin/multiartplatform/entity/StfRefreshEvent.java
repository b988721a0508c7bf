/*
 * Pairs a refresh type string with a current page number so both travel in one object; the page
 * accessors keep the field's m prefix, as in getmCurrentPage.
 */
package com.ixrelin.multiartplatform.entity;

/**
 * 下拉刷新上拉加载事件
 * 实体类
 */

public class StfRefreshEvent {
    private String refreshType;
    private int mCurrentPage;

    public StfRefreshEvent(String refreshType, int mCurrentPage) {
        this.refreshType = refreshType;
        this.mCurrentPage = mCurrentPage;
    }

    public String getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(String refreshType) {
        this.refreshType = refreshType;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }
}
