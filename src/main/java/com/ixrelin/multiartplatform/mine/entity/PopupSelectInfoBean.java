package com.ixrelin.multiartplatform.mine.entity;

/**
 * One choice of a filter popup: shown name, typeId sent to the server, and whether it's selected.
 * Java with getters because Kotlin callers use getTypeId().
 */
public class PopupSelectInfoBean {
    private String name;
    private String typeId;
    /**
     * isSelect is a boxed Boolean and may be null. Using it directly as a condition then throws,
     * so compare it with true.
     */
    private Boolean isSelect;

    public PopupSelectInfoBean(String name, String typeId, Boolean isSelect) {
        this.name = name;
        this.typeId = typeId;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}
