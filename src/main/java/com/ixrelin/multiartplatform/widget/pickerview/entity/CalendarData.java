package com.ixrelin.multiartplatform.widget.pickerview.entity;

/**
 * One row of a time picker: the value (id, e.g. "8") and the text shown (e.g. "8时").
 */
public class CalendarData {
    /**
     * id is the value and text is the label shown; both are null until set.
     */
    private String id;
    private String text;

    public CalendarData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
