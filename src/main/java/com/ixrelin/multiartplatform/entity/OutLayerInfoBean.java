package com.ixrelin.multiartplatform.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Outer layer of most V2 responses: the payload in data (type T) plus the totals and display
 * settings some lists send beside it. All values except data are strings as the server sends them.
 */
public class OutLayerInfoBean<T> {

    /**
     * Filled from "data", or from "datas"/"result" when the response names it so.
     */
    @SerializedName(value = "data", alternate = {"datas", "result"})
    private T data;
    /**
     * Kept as strings as sent, so a missing key stays null instead of failing a number parse;
     * callers convert.
     */
    private String count;
    private String total;
    /**
     * Each endpoint fills only the totals it sends; Gson leaves the rest null.
     */
    private String total_money;
    private String total_school_income;
    private String income;
    private String withdraw;
    private String use;
    private String not_used;
    private String is_open;
    /**
     * Headline display: text size (sp), bold flag ("1" bold) and scroll speed.
     */
    private String size;
    /**
     * "1" means bold; any other value, null included, means normal.
     */
    private String bold;
    private String speed;

    /**
     * Null when the response has none of data, datas or result.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_school_income() {
        return total_school_income;
    }

    public void setTotal_school_income(String total_school_income) {
        this.total_school_income = total_school_income;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getNot_used() {
        return not_used;
    }

    public void setNot_used(String not_used) {
        this.not_used = not_used;
    }

    /**
     * "1" when the feature is switched on.
     */
    public String is_open() {
        return is_open;
    }

    /**
     * Gson fills fields directly by name, so these odd accessor names don't affect parsing.
     */
    public void set_open(String is_open) {
        this.is_open = is_open;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBold() {
        return bold;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
