package com.ixrelin.multiartplatform.mine.entity;

/**
 * RxBus event: filter chosen on the partner earning screen. eventType "0"/"1" says which list
 * page it is for; type, bill_state, year and month are the filter values ("" = unchanged).
 * Java so Kotlin callers can assign it from and to both nullable and non-null Strings.
 */
public class PartnerSelectEvent {
    /**
     * Defaults are "" rather than null, so a field that is never set reads as "unchanged". A
     * getter returns null only after null is set explicitly.
     */
    private String eventType = "";
    private String type = "";
    private String bill_state = "";
    private String year = "";
    private String month = "";

    /**
     * Receivers check this first, so a filter reaches only the list page it was meant for.
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBill_state() {
        return bill_state;
    }

    public void setBill_state(String bill_state) {
        this.bill_state = bill_state;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
