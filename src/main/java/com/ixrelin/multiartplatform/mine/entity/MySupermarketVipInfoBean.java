package com.ixrelin.multiartplatform.mine.entity;

/**
 * 超市（店铺）会员卡信息
 * code is the member pay code (shown as a QR code), time its validity in seconds;
 * master_id > 0 means the card is shared from a family member.
 * Java with getters because Kotlin callers use getTime().
 */
public class MySupermarketVipInfoBean {
    private String name;
    private String card_num;
    private String mobile;
    /**
     * remain_money and consume_money are kept exactly as sent, with no rounding or parsing.
     */
    private String remain_money;
    private String consume_money;
    /**
     * master_id is text. The "> 0" rule applies to its parsed number, and null or "" cannot be
     * parsed, so callers need a fallback before comparing.
     */
    private String master_id;
    private String tip;
    private String code;
    /**
     * time is seconds as text, e.g. "120" keeps the code valid for two minutes. That is the unit
     * CountDownUtils.getTimer takes once converted to a long.
     */
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemain_money() {
        return remain_money;
    }

    public void setRemain_money(String remain_money) {
        this.remain_money = remain_money;
    }

    public String getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(String consume_money) {
        this.consume_money = consume_money;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
