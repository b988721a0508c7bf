/*
 * Holds one money record as eight String fields, each with a plain getter and setter. Every field
 * starts as null, and each setter stores its value as given, null included, with no checks or
 * conversion. Amounts and codes stay as text, so the caller has to compare state or type as
 * strings and parse money before doing any arithmetic.
 */
package com.ixrelin.multiartplatform.mine.entity;

/**
 * 资金明细 / 提现记录
 * type "1" = income (else expense); state "0" pending, "1" done, "2" refused.
 * Java with getters because Kotlin callers use getMoney()/getRemark()/getCreate_time()/getType().
 */
public class FundDetailBean {
    private String money;
    private String type;
    private String remark;
    private String create_time;
    private String add_time;
    private String state;
    private String state_name;
    private String withdraw_no;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getWithdraw_no() {
        return withdraw_no;
    }

    public void setWithdraw_no(String withdraw_no) {
        this.withdraw_no = withdraw_no;
    }
}
