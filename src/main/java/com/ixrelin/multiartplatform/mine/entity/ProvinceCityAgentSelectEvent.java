package com.ixrelin.multiartplatform.mine.entity;

/**
 * RxBus event: filter chosen on the province/city agent earning screen ("" = unchanged).
 * Kept apart from PartnerSelectEvent: RxBus delivers by class, so the two screens' lists don't
 * receive each other's filters.
 */
public class ProvinceCityAgentSelectEvent {
    /**
     * Defaults are "", meaning "unchanged". There is no eventType here, so every subscriber to
     * this class receives each filter.
     */
    private String bill_state = "";
    private String year = "";
    private String month = "";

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
