package com.ixrelin.multiartplatform.entity;

/**
 * Posted on the RxBus when the user's city changes, so the home screen can show the new name.
 */
public class AddressRefreshEvent {

    /**
     * The new city's display name, shown as given.
     */
    private String cityName;

    public AddressRefreshEvent(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
