package com.ixrelin.multiartplatform.home.entity;

/**
 * RxBus event: show or hide the "publish album" button of the home page; id is the class the
 * button publishes to.
 */
public class FabuImageButtonEvent {
    private boolean isShow;
    private String id;

    /**
     * Both values are set when the event is posted; a subscriber reads isShow() to toggle the
     * button and getId() for its class.
     */
    public FabuImageButtonEvent(boolean isShow, String id) {
        this.isShow = isShow;
        this.id = id;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
