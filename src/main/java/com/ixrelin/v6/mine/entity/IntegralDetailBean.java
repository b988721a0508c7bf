package com.ixrelin.v6.mine.entity;

/**
 * One entry of the points bill: what it was for, when, and the signed amount of points as text.
 * Java with getters, as the list adapter reads it through getRemark(), getIntime(), getPoint().
 */
public class IntegralDetailBean {
    private String remark = "";
    private String intime = "";
    private String point = "";

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
